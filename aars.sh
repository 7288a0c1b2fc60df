#!/bin/sh
# Puts the androidx libraries that Maven copied into target/aar (target/aar-test for the tests)
# on the class path by unpacking their classes into target/classes (target/test-classes), then
# runs Debian's aapt over the app's and the libraries' resources: it writes the libraries' R
# classes and the resource apk that Robolectric reads. The app keeps its hand-written R.java.
set -e
cd "$(dirname "$0")"
t=target
rm -rf $t/x $t/generated-sources/aapt
mkdir -p $t/x $t/generated-sources/aapt
resources=
packages=
for dir in aar aar-test; do
    out=$t/classes
    [ $dir = aar-test ] && out=$t/test-classes
    for file in $t/$dir/*; do
        name=$(basename "$file" .aar)
        x=$t/x/$name
        case $file in
            *.jar) unzip -qo "$file" -d $out; continue ;;
        esac
        unzip -qo "$file" -d $x
        for jar in $x/classes.jar $x/libs/*.jar; do
            [ -f $jar ] && unzip -qo $jar -d $out
        done
        [ $dir = aar ] && [ -d $x/res ] || continue
        # aapt1 knows neither API 30+ resource dirs, nor <id name/>, nor android:lStar.
        rm -rf $x/res/*-v3[0-9]* $x/res/*-v[4-9][0-9]*
        find $x/res -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
            -e '/<attr name="android:lStar"\/>/d' {} +
        resources="$resources -S $x/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $x/AndroidManifest.xml)"
    done
done
# Multi-release and module entries of the jars would make the class folders look like modules.
rm -rf $t/classes/module-info.class $t/classes/META-INF/versions $t/test-classes/META-INF/versions
# framework-res here is API 29: it lacks android:dataExtractionRules (API 31), which only devices read.
sed '/dataExtractionRules/d' src/main/AndroidManifest.xml > $t/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M $t/AndroidManifest.xml -S src/main/res $resources \
    -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_ \
    -J $t/generated-sources/aapt --extra-packages "${packages#:}"
rm $t/generated-sources/aapt/com/cylenex/astroinsightai/R.java
# With android:lStar gone, its styleable index is the library's own lStar.
find $t/generated-sources/aapt -name R.java -exec sed -i \
    's/\(.*ColorStateListItem_\)lStar\( = .*\)/&\n\1android_lStar\2/' {} +
