#!/usr/bin/env bash
# ./app.sh test  builds the app and runs its tests under Robolectric.
# ./app.sh run   starts the app the way Android does and prints what its main screen holds.
# Both install what the build needs when it is missing, point the app's server names at this machine
# and run the stand-in of those servers (stubs/server) on port 443 while they work, with a certificate
# made here for those names that the app's JVM trusts (target/tls).
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || ! command -v openssl >/dev/null \
        || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip openssl >/dev/null
fi
tls=target/tls
if [ ! -f $tls/trust.p12 ]; then
    mkdir -p $tls
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=www.portal.example \
        -addext subjectAltName=DNS:www.portal.example,DNS:www.app.example \
        -keyout $tls/key.pem -out $tls/cert.pem 2>/dev/null
    keytool -importcert -noprompt -alias app-server -file $tls/cert.pem -keystore $tls/trust.p12 \
        -storetype PKCS12 -storepass changeit >/dev/null
fi
grep -q "www.portal.example" /etc/hosts || echo "127.0.0.1 www.portal.example www.app.example" >> /etc/hosts
python3 stubs/server/app_server.py 443 $tls/cert.pem $tls/key.pem &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
case "${1:-test}" in
    test) mvn -B -ntp test ;;
    run) mvn -B -ntp -q -Prun test ;;
    *) echo "usage: $0 test|run" >&2; exit 2 ;;
esac
