#!/usr/bin/env bash
# Links the app's res with the AARs' res through aapt1 (Debian's aapt, framework-res of API 29): writes the R
# sources to target/generated-sources/r, the resource apk to target/resources.ap_ and Robolectric's
# test_config.properties. Run from anywhere once the AARs are in target/aar/main (mvn generate-sources copies them).
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
work=target/aar-res
rm -rf "$work" target/generated-sources/r
mkdir -p "$work" target/generated-sources/r target/test-classes/com/android/tools

# Copy each AAR's res/ with the rewrites aapt1 needs (it knows neither <id>, nor a format on an android: attr,
# nor forward @id references).
res_dirs=() packages=()
for aar in target/aar/main/*.aar; do
  unzip -l "$aar" 'res/*' >/dev/null 2>&1 || continue
  dir=$work/$(basename "$aar" .aar)
  unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$dir"
  find "$dir/res" -path '*/values*/*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' {} +
  find "$dir/res" -name '*.xml' -not -path '*/values*/*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  package=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  packages+=("$package")
  case $aar in
    */material-*) res_dirs=(-S "$dir/res" "${res_dirs[@]}") ;;   # leftmost -S wins: material before the rest
    *) res_dirs+=(-S "$dir/res") ;;
  esac
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_dirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${assets[@]}" \
  -J target/generated-sources/r \
  -F target/resources.ap_ \
  --extra-packages "$extra"

cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/target/resources.ap_
android_custom_package=com.jalvevel.lite
PROPS
