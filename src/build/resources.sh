#!/bin/bash
# Build step that Maven can't do alone: unpacks the AARs' classes onto the class path, makes
# assets/holybible.db from its SQL text, and runs Debian's aapt for R and the resources apk that
# Robolectric loads (named in test_config.properties).
set -e
T=target
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
rm -rf $T/assets && cp -r src/main/assets $T/assets
sqlite3 $T/assets/holybible.db < src/main/db/holybible.sql
RES=""
for aar in $T/aar-files/*.aar; do
  name=$(basename $aar .aar)
  dir=$T/aar/$name
  rm -rf $dir && unzip -q $aar -d $dir
  out=$T/classes
  case $name in androidx.test.*) out=$T/test-classes ;; esac
  if [ -f $dir/classes.jar ]; then unzip -q -o $dir/classes.jar -d $out; fi
  if [ -d $dir/res ]; then RES="$RES -S $dir/res"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $RES -A $T/assets \
  -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages android.support.compat:android.support.coordinatorlayout:android.support.design:android.support.transition:android.support.v7.appcompat:android.support.v7.cardview:android.support.v7.recyclerview
cat > $T/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=sam.bible.telugufree
END
