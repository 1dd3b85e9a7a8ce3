#!/bin/sh
# Unpacks the AARs (classes into target/classes, res/ for aapt), then has Debian's aapt build R.java for the
# app and every AAR package, and the resource APK that Robolectric loads.
set -e
t=${1:-target}; rm -rf $t/aar $t/generated-sources/r; mkdir -p $t/aar $t/generated-sources/r $t/classes
S=""; P=""
for f in $t/aar-files/*.aar; do
  d=$t/aar/$(basename $f .aar); mkdir -p $d
  unzip -q -o $f 'classes.jar' 'res/*' AndroidManifest.xml -d $d 2>/dev/null || true
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $t/classes -x 'META-INF/*' 2>/dev/null
  if [ -d $d/res ]; then S="$S -S $d/res"; find $d/res -name "*.xml" -path "*values*" -exec sed -i -e "s|<attr format=\"[a-z|]*\" name=\"android:|<attr name=\"android:|g" -e "s|<id name=\"\([^\"]*\)\"/>|<item type=\"id\" name=\"\1\"/>|g" {} +; find $d/res -name "*.xml" -path "*layout*" -exec sed -i "s|\"@id/|\"@+id/|g" {} +; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -n "$pkg" ] && P="$P:$pkg"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  --extra-packages com.zenvirix.hhsoftsdkkit$P -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(cd $t && pwd)/resources.ap_
android_custom_package=com.zenroto.tajicommunity
EOT
