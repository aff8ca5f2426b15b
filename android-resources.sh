#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar and puts their classes on the class path;
# compiles the app's resources with theirs through Debian's aapt (R for the app and every library
# package, and the resource apk); writes the properties through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")"
top=$(pwd)
gen=target/generated-sources/r
mkdir -p target/classes target/assets "$gen" target/test-classes/com/android/tools
res=()
pkgs=()
for aar in $(find target/aar -name '*.aar' | sort); do
    dir=${aar%.aar}
    manifest=$dir/AndroidManifest.xml
    [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$top/target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/target/assets
android_custom_package=com.zenvalor.toofastwebbrowser
EOF
