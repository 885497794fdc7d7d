#!/usr/bin/env bash
# Android resource step of the Maven build (phase generate-sources); needs unzip and Debian's aapt.
# Input: target/aar/main.txt and target/aar/test.txt, the AAR files that maven-dependency-plugin
# (build-classpath) listed, ':'-separated, in Maven's dependency order. This script
#  1. unzips each AAR into target/aar/{main,test}/NN-name/;
#  2. puts each AAR's classes.jar and libs/*.jar on the class path: their classes go into
#     target/classes (main AARs) or target/test-classes (test-only AARs);
#  3. rewrites three aapt2-only constructs in the AARs' res/ that aapt1 rejects;
#  4. runs aapt once over the app's res/ and every main AAR's res/ (earlier -S wins a clash):
#     R.java for the app package, and target/resources.ap_ (compiled resources + manifest);
#  5. writes for every AAR package an R whose nested classes extend the app's R classes (the JVM
#     finds a static field in a superclass, so library code's getstatic androidx/appcompat/R$attr.x
#     resolves), instead of aapt --extra-packages, which writes a full 2 MB copy per package;
#  6. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
# Usage: android-res.sh BASEDIR TARGETDIR APP_PACKAGE [FRAMEWORK_RES_APK]
set -euo pipefail
base=$1 target=$2 pkg=$3
framework=${4:-/usr/share/android-framework-res/framework-res.apk}
aar=$target/aar rdir=$target/generated-sources/r
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "android-res.sh: $tool missing (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "android-res.sh: $framework missing (apt-get install android-framework-res)" >&2; exit 1; }

mkdir -p "$target/classes" "$target/test-classes"
res=() manifests=()
for set in main test; do
  rm -rf "${aar:?}/$set" && mkdir -p "$aar/$set"
  out=$target/classes; [ $set = test ] && out=$target/test-classes
  i=0
  for f in $(tr ':' ' ' < "$aar/$set.txt"); do
    i=$((i + 1)); d=$aar/$set/$(printf %02d $i)-$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
    if [ $set = main ]; then
      [ -d "$d/res" ] && res+=(-S "$d/res")
      [ -f "$d/AndroidManifest.xml" ] && manifests+=("$d/AndroidManifest.xml")
    fi
  done
done

# aapt1 knows no <id name=".."/>, no format= on an android: attr in a declare-styleable,
# and wants an id declared before a plain @id/ reference to it (aapt2 accepts all three).
find "$aar/main" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#(<attr[^>]*name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
  -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' {} +
find "$aar/main" -path '*/res/*' -not -path '*/res/values*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +

rm -rf "$rdir" && mkdir -p "$rdir"
app=()
[ -d "$base/src/main/res" ] && app+=(-S "$base/src/main/res")
[ -d "$base/src/main/assets" ] && app+=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${app[@]}" "${res[@]}" \
  -J "$rdir" -F "$target/resources.ap_"

app_r=$rdir/${pkg//.//}/R.java
kinds=$(sed -n -E 's/^    public static final class ([A-Za-z_]+) \{$/\1/p' "$app_r")
sed -i -E 's/^    public static final class ([A-Za-z_]+) \{$/    public static class \1 {/' "$app_r"
for m in "${manifests[@]}"; do
  lib=$(sed -n -E 's/.*[[:space:]]package="([^"]+)".*/\1/p' "$m" | head -n 1)
  if [ -z "$lib" ] || [ "$lib" = "$pkg" ]; then continue; fi
  mkdir -p "$rdir/${lib//.//}"
  { echo "package $lib;"
    echo "public final class R {"
    for k in $kinds; do echo "    public static final class $k extends $pkg.R.$k {}"; done
    echo "}"; } > "$rdir/${lib//.//}/R.java"
done

assets_dir=$base/src/main/assets
[ -d "$assets_dir" ] || { assets_dir=$target/no-assets; mkdir -p "$assets_dir"; }
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$assets_dir
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
PROPS
