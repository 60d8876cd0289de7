#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path folders, res for aapt), adapts the
# libraries' res copies to Debian's aapt v1, and links all resources into target/resources.ap_.
# Usage: android-resources.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aar
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_args=()
packages=()
for scope in main test; do
    classes=$target/classes
    [ "$scope" = test ] && classes=$target/test-classes
    for aar in "$target/aars/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        # A main AAR is copied to the test folder too: it is unpacked once, as main.
        [ "$scope" = test ] && [ -e "$target/aars/main/$name.aar" ] && continue
        dir=$work/$name
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$classes"
        done
        if [ "$scope" = main ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
            if [ -d "$dir/res" ]; then
                find "$dir/res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
                find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
                    -e 's#<dimen \(name="[^"]*"\)>\([-0-9.]*%\)</dimen>#<item type="dimen" format="fraction" \1>\2</item>#g' \
                    -e 's#<id name=#<item type="id" name=#g' -e 's#</id>#</item>#g' \
                    -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' \
                    -e 's#<attr format="[^"]*" \(name="android:[^"]*"\)#<attr \1#g' {} +
                find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
                res_args+=(-S "$dir/res")
            fi
        fi
    done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
    -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
    -F "$target/resources.ap_"
# The committed src/main/java/com/example/tuxraiz/R.java is the app's R.
rm -f "$target/generated-sources/r/com/example/tuxraiz/R.java"
