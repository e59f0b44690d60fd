#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the aars that target/aars holds, puts their classes in
# target/classes, makes R and target/app.apk from src/main/res and the aars' res with Debian's aapt,
# and writes the test_config.properties through which Robolectric finds that apk and the manifest.
set -e
t=target
rm -rf $t/aar
mkdir -p $t/aar $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=() packages=()
for aar in $t/aars/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    # unzip exits 11 on an empty jar (support-v4 28.0.0's)
    [ ! -f "$jar" ] || unzip -qo "$jar" -d $t/classes || [ $? = 11 ]
  done
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/app.apk
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/$t/app.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
END
