/*
 * Holds one girl entry: a name, an int image value and a phone number string. The constructor
 * takes them in the order name, image, number. The image and number fields are public and can also
 * be read directly.
 */
package com.gardevo.pranks.sexygirl;

public class Girls_pic
{

    public int girls_image;
    private String girls_name;
    public String girls_number;


    public Girls_pic(String name,int image,String number)
    {
        girls_name = name;
        girls_image = image;
        girls_number = number;
    }

    public void setGirlsName(String girlsName)
    {
        girls_name = girlsName;
    }

    public String getGirlsName()
    {
        return girls_name;
    }

    public void setGirlsImage(int girlsImage)
    {
        girls_image = girlsImage;
    }

    public int getGirlsImage()
    {
        return girls_image;
    }



    public String getGirlsNumber() {
        return girls_number;
    }

    public void setGirlsNumber(String girlsNumber) {

    }
}
