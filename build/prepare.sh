#!/usr/bin/env bash
# Turns the AARs that Maven copied (pom.xml, execution "aars") into what javac, aapt and
# Robolectric read: their classes, unpacked into target/classes (on every class path of the build)
# and merged into one jar, their res/ rewritten for Debian's aapt (API 29),
# the R classes of the app and of each library, the resource apk with Robolectric's
# test_config.properties, and the stand-in JNI library "keys" (stubs/keys).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/android
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/x" "$out/res" "$out/gen"
mkdir -p "$out/x" "$out/res" "$out/gen" "$out/native" target/test-classes/com/android/tools
resdirs=() pkgs=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar) dir="$out/x/$name"
  unzip -q -o "$aar" -d "$dir"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$out/res/$name"
    # aapt v1 reads neither <id name=""/>, nor a format on an android: attr of a styleable,
    # nor @id/ of an id that a library layout never declares.
    find "$out/res/$name" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$out/res/$name" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    resdirs+=(-S "$out/res/$name")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
python3 - "$out" <<'PY'
import glob, sys, zipfile
out = sys.argv[1]
seen = set()
with zipfile.ZipFile(f"{out}/aar-classes.jar", "w", zipfile.ZIP_DEFLATED) as merged:
    for jar in sorted(glob.glob(f"{out}/x/*/classes.jar") + glob.glob(f"{out}/x/*/libs/*.jar")):
        with zipfile.ZipFile(jar) as z:
            for e in z.infolist():
                if e.filename not in seen and not e.filename.endswith("/"):
                    seen.add(e.filename)
                    merged.writestr(e, z.read(e))
PY
unzip -q -o "$out/aar-classes.jar" -d target/classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF'
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I "$fw" -J "$out/gen" -F "$out/resources.ap_" --extra-packages "$extra"
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.caldanex.brirerio
PROPS
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" stubs/keys/keys.c -o "$out/native/libkeys.so"
