#!/bin/bash
# Run by Maven in process-sources, after copy-dependencies has put every AAR in target/dependency.
# Puts each AAR's classes in target/classes, and makes R for com.ba.callerid and for each library
# (RecyclerView and Glide read their own R), plus target/callerid.apk, the resources Robolectric loads.
set -e
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/gen $T/lstar
mkdir -p $T/aar $T/gen $T/lstar/res/values $T/classes
res=()
packages=()
for aar in $T/dependency/*.aar; do
    dir=$T/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d $T/classes
    fi
    if [ -d "$dir/res" ]; then
        # aapt knows only the long form of an id declaration.
        find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

# Debian's framework (API 29) lacks android:lStar, which androidx.core uses: a second framework
# package holds it under its real id.
cat > $T/lstar/AndroidManifest.xml <<'EOF'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
EOF
cat > $T/lstar/res/values/attrs.xml <<'EOF'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
aapt package -f -x -M $T/lstar/AndroidManifest.xml -S $T/lstar/res -F $T/lstar.apk

# aapt warns at length of the id beyond API 29's table: its output shows only when it fails.
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I $FRAMEWORK -I $T/lstar.apk -J $T/gen --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F $T/callerid.apk > $T/aapt.log 2>&1 || { cat $T/aapt.log; exit 1; }
javac -nowarn --release 17 -d $T/classes $(find $T/gen -name R.java)
