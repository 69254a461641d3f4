#!/usr/bin/env bash
# Links the app's resources with every unpacked AAR's and writes R.java for each R package the code uses,
# and the resource apk that Robolectric reads. Called by the pom: aapt.sh <aar dir> <R out dir> <apk out>.
set -euo pipefail
aars=$1 out=$2 apk=$3
cd "$(dirname "$0")/../.."
# The app's own R packages besides com.model.creative.launcher (imported as X.R, or used as R in package X).
pkgs=com.welrovan.theme:com.liveeffectlib:com.ixlevia.widget:com.midelor.wallpaperwall:com.welrovan.toolboxlib
pkgs=$pkgs:app.drawable:app.frame:app.live.background:app.screens:app.ui:app.wallpaper.list
res=()
for d in "$aars"/*/; do
  [ -d "$d/res" ] || continue
  case $d in */test-*) continue;; esac
  res+=(-S "$d/res")
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
rm -rf "$out" && mkdir -p "$out"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out" --extra-packages "$pkgs" -F "$apk"
# The code's anim ids are of type 0x01, which this aapt keeps for attr.
python3 src/build/swap_types.py "$apk" "$out"
