#!/bin/sh
# Builds the app and runs its launch test under Robolectric.
set -e
npm ci
b=build
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -retrieve "$b/[artifact]-[revision].[ext]"
c=node_modules/@capacitor/android/capacitor/src/main
p=com.getcapacitor.android
aapt2 compile --dir src/main/res -o $b/app.zip
aapt2 compile --dir $c/res -o $b/capacitor.zip
for a in $b/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  [ ! -d $d/res ] || aapt2 compile --dir $d/res -o $d.zip
  p=$p:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
awk '/class [a-z]/{t=$5} /0x/{sub(/;/,""); t=="style" && gsub(/_/,".",$4); print "com.dalnoto.studio:" t "/" $4 " = " $6}' src/main/java/com/dalnoto/studio/R.java > $b/ids
aapt2 link -I $b/android-all-*.jar --manifest src/main/AndroidManifest.xml --auto-add-overlay $(ls $b/*.zip | sed 's/^/-R /') --java $b/gen --extra-packages $p --stable-ids $b/ids -A src/main/assets -A $c/assets -o $b/app.apk
rm $b/gen/com/dalnoto/studio/R.java
cp=$(echo $b/*.jar $b/*/classes.jar | tr ' ' :)
javac -d $b/classes -cp $cp $(find src $c/java $b/gen -name '*.java')
mkdir -p $b/classes/com/android/tools
echo android_resource_apk=$PWD/$b/app.apk > $b/classes/com/android/tools/test_config.properties
java -cp $b/classes:$cp org.junit.runner.JUnitCore com.dalnoto.studio.MainActivityTest
