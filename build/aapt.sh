#!/usr/bin/env bash
# Build step run by the pom (generate-sources): puts the unpacked Android archives' classes on the class path
# (old support-library names rewritten to AndroidX by jetify.py),
# compiles src/main/res with theirs through Debian's aapt into R (target/generated-sources/r) and a resource
# package, and writes the test_config.properties through which Robolectric loads that package.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools" "$target/aar-res"

for file in "$target"/aar-files/*.aar; do
  dir="$target/aar/$(basename "$file" .aar)"
  sum=$(md5sum < "$file")
  if [ ! -d "$dir" ] || [ "$(cat "$dir.md5" 2>/dev/null)" != "$sum" ]; then
    # unpacked anew when the archive changes (a new version keeps its own, older, date)
    rm -rf "$dir" "$target/classes/.unpacked-$(basename "$file" .aar)" && mkdir -p "$dir" && unzip -qo "$file" -d "$dir"
    echo "$sum" > "$dir.md5"
  fi
done

res_args=(-S "$base/src/main/res")
packages=(com.cyvenor.newbee com.cyvenor.newbeeimpls)
for aar in "$target"/aar/*/; do
  name=$(basename "$aar")
  stamp="$target/classes/.unpacked-$name"
  if [ ! -f "$stamp" ]; then
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$jar" ] && python3 "$base/build/jetify.py" "$jar" "$target/classes"
    done
    touch "$stamp"
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res="$aar/res"
    if grep -rqE '<id name=|format="[a-z|]+" name="android:' "$res"/values*; then
      # aapt v1 reads neither <id> tags nor a format on android:* attrs declared inside styleables.
      rm -rf "$target/aar-res/$name" && cp -r "$aar/res" "$target/aar-res/$name"
      res="$target/aar-res/$name"
      sed -i -E -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[a-z|]+" name="(android:[A-Za-z_]+)"#<attr name="\1"#g' "$res"/values*/*.xml
    fi
    res_args+=(-S "$res")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.cyvenor.noah
PROPS
