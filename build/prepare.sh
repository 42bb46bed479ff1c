#!/usr/bin/env bash
# Build step (generate-sources): puts the AARs' classes on the class path, then makes R and the
# resource package with Debian's aapt against the framework of API 29.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/aar
# Redone whenever the set of AARs changes.
if [ "$(ls $T/aar-files)" != "$(cat $T/aar/.classes-done 2>/dev/null)" ]; then
    for aar in $T/aar-files/*.aar; do
        unzip -qo "$aar" -d "$T/aar/$(basename "$aar" .aar)"
    done
    # The SmartRefreshLayout kernel is published for the support library: point it at AndroidX.
    python3 build/jetify.py $T/aar/refresh-layout-kernel/classes.jar
    for jar in $T/aar/*/classes.jar; do
        case "$(basename "$(dirname "$jar")")" in monitor|espresso-idling-resource) continue;; esac
        unzip -qo "$jar" -d $T/classes
    done
    # aapt v1 reads neither core 1.6+'s android:lStar (API 31), nor <id> tags, nor a format given
    # again to a framework attribute.
    sed -i '/android:lStar/d' $T/aar/core/res/values/values.xml
    sed -i -e 's|<id name="\([^"]*\)"/>|<item name="\1" type="id"/>|' \
        -e 's|<attr format="[^"]*" name="android:|<attr name="android:|' $T/aar/*/res/values/values.xml
    # ... nor an id that a layout names before it declares it.
    find $T/aar/*/res -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    ls $T/aar-files > $T/aar/.classes-done
fi
res=(-S src/main/res)
packages=()
for dir in $T/aar/*/; do
    name=$(basename "$dir")
    case "$name" in monitor|espresso-idling-resource) continue;; esac
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets -I $FRAMEWORK \
    -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
python3 build/lstar.py $(grep -rl 'int\[\] ColorStateListItem = ' $T/generated-sources/r)
