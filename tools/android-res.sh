#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after
# maven-dependency-plugin copied the AARs to target/aar (compile/runtime)
# and target/aar-test (test scope). Needs: aapt, android-framework-res, unzip.
# 1. unzip every AAR; its classes.jar (and libs/*.jar) go into target/classes
#    (test AARs: target/test-classes) so javac, kotlinc and surefire see them;
# 2. patch library res/ for Debian's aapt (v1): <id name=x/> -> <item type="id">,
#    no format= on android: attrs inside declare-styleable, @+id/ in layouts;
# 3. aapt package: app res first (wins), then library res as overlays;
#    R.java for the app and for every library package that has resources;
# 4. write com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
BASE=${1:?basedir}
T=$BASE/target
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$FW" ] || {
  echo "android-res.sh: needs 'apt-get install aapt android-framework-res unzip'" >&2; exit 1; }

RES=() PKGS=()
unpack() { # $1 = dir of .aar files, $2 = where their classes go
  local aar d pkg
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$2"
    done
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      # aapt v1 wants an id declared before @id/ refers to it
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      RES+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      PKGS+=("$pkg")
    fi
  done
}
unpack "$T/aar" "$T/classes"
unpack "$T/aar-test" "$T/test-classes"

# the app's own resources also serve these R classes (one table)
PKGS+=(com.netease.nim.uikit com.netease.yunxin.nertc.ui com.torsatra.liveness com.huawei.updatesdk)

GEN=$T/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES[@]}" \
  "${ASSETS[@]}" \
  -I "$FW" -J "$GEN" -F "$T/resources.ap_"

CFG=$T/test-classes/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
PROPS
echo "android-res.sh: ${#PKGS[@]} library R packages, $(( ${#RES[@]} / 2 )) library res dirs"
