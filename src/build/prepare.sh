#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): links the app's and the
# AARs' resources with Debian's aapt into R classes and a resource apk, puts the AARs'
# classes on the class path, builds the native stand-in, and writes Robolectric's
# test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/../.."
target=target
aars=$target/aars

# Unpack each AAR that Maven copied (copy-dependencies, includeTypes=aar).
mkdir -p $aars
for file in $target/aar-files/*.aar; do
  dir=$aars/$(basename "$file" .aar)
  [ "$dir" -nt "$file" ] || { rm -rf "$dir"; unzip -qo "$file" -d "$dir"; }
done
[ -f $aars/com.yalantis.ucrop/.jetified ] || {
  python3 src/build/jetify.py $aars/com.yalantis.ucrop && touch $aars/com.yalantis.ucrop/.jetified; }

# aapt rejects <id name="x"/>: rewrite to <item type="id" name="x"/> in the unpacked copies.
find "$aars" -path '*/res/values*/*.xml' -print0 |
  xargs -0 -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'

res_args=(-S src/main/res)
packages=()
for dir in stubs/*/res; do
  [ -d "$dir" ] && res_args+=(-S "$dir")
done
for stub in stubs/*/; do
  [ -f "$stub/AndroidManifest.xml" ] &&
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$stub/AndroidManifest.xml" | head -1)")
done
for aar in "$aars"/*/; do
  [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
  if [ -f "$aar/AndroidManifest.xml" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^$' | sort -u | paste -sd: -)

mkdir -p $target/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $target/generated-sources/r -F $target/resources.ap_ \
  --extra-packages "$extra"

# The AARs' classes (and their bundled jars) go into the output folder, which Maven puts
# first on the compile and test class paths.
mkdir -p $target/classes
for jar in "$aars"/*/classes.jar "$aars"/*/libs/*.jar; do
  [ -f "$jar" ] && unzip -qqo "$jar" -d $target/classes -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 2>/dev/null || true
done

# The native library's stand-in.
mkdir -p $target/native
java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
  -o $target/native/libvideo-editor-native.so stubs/video-editor-native/video_editor_native.c

mkdir -p $target/test-classes/com/android/tools
cat > $target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.belnevia.videomaker.effectsforpictures
PROPS
