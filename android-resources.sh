#!/usr/bin/env bash
# Does for Maven what the Android plugin would: unzips each AAR that maven-dependency-plugin copied
# to target/aars, puts its classes on the class path (test-only AARs on the test class path), and
# runs aapt over the app's and every AAR's resources. That gives the R sources and the resource APK
# that Robolectric loads through com/android/tools/test_config.properties.
# Usage: bash android-resources.sh FRAMEWORK_RES_APK
set -eu
t=target
rm -rf $t/aar $t/r
mkdir -p $t/aar $t/r $t/classes $t/test-classes/com/android/tools
res=()
packages=()
for f in $t/aars/*.aar; do
  d=$t/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  case $d in
    *androidx.test*) unzip -qo "$d/classes.jar" -d $t/test-classes; continue ;;
  esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J $t/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I "$1" --extra-packages "$extra" -F $t/resources.apk
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.gardevo.pranks.sexygirl\n' \
  "$PWD/$t/resources.apk" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
