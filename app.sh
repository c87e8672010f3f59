#!/usr/bin/env bash
# ./app.sh test  builds the app and runs its tests under Robolectric.
# ./app.sh run   starts the app the way Android does and prints what its main screen holds.
# Both install what the build needs when it is missing, point the app's server names at this machine
# and run the stand-in of those servers (stubs/server) on port 80 while they work.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null \
        || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
grep -q "www.portal.example" /etc/hosts || echo "127.0.0.1 www.portal.example www.app.example" >> /etc/hosts
python3 stubs/server/app_server.py 80 &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
case "${1:-test}" in
    test) mvn -B -ntp test ;;
    run) mvn -B -ntp -q -Prun test ;;
    *) echo "usage: $0 test|run" >&2; exit 2 ;;
esac
