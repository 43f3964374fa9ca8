#!/usr/bin/env bash
# Starts the API stand-in in the foreground: bash stubs/api/run.sh PORT
# Compiles it into target/api (when its sources changed), makes the TLS key for CONNECT
# (target/api/server.p12, for every host the app names) and the truststore the app's JVM uses
# (target/api/truststore.jks, password changeit) once, then serves on the loopback address at PORT.
set -euo pipefail
PORT="${1:-18090}"
SRC="$(cd "$(dirname "$0")" && pwd)"
OUT="${API_OUT:-$SRC/../../target/api}"
JAR="$HOME/.m2/repository/com/alibaba/fastjson2/fastjson2/2.0.66/fastjson2-2.0.66.jar"
mkdir -p "$OUT/classes"

HOSTS="www.app-host.example www.app-server.example www.api-host.example api.example www.server.example
    www.app.example www.approve-app.example www.company.example www.materials.example
    www.machine-site.example www.cityapp.example www.resume-app.example www.jobs.example
    www.shop-server.example www.app-api.example www.shop.example www.app-service.example
    www.loan-service.example www.api-server.example www.talent-portal.example www.shop-service.example
    www.service.example www.imagehost.example news.example"
SAN=$(echo $HOSTS | sed 's/^/dns:/; s/ /,dns:/g')
if [ ! -f "$OUT/truststore.jks" ] || [ ! -f "$OUT/server.p12" ] || [ "$(cat "$OUT/server.san" 2>/dev/null)" != "$SAN" ]; then
    rm -f "$OUT/truststore.jks" "$OUT/server.p12" "$OUT/server.crt"
    keytool -genkeypair -alias api -keyalg RSA -keysize 2048 -validity 3650 \
        -dname "CN=www.app-host.example" -ext "SAN=$SAN" \
        -storetype PKCS12 -keystore "$OUT/server.p12" -storepass changeit -keypass changeit >/dev/null 2>&1
    keytool -exportcert -rfc -alias api -keystore "$OUT/server.p12" -storepass changeit \
        -file "$OUT/server.crt" >/dev/null 2>&1
    keytool -importcert -noprompt -alias api -file "$OUT/server.crt" \
        -storetype JKS -keystore "$OUT/truststore.jks" -storepass changeit >/dev/null 2>&1
    echo "$SAN" > "$OUT/server.san"
fi

STAMP="$OUT/classes/.built"
if [ ! -f "$STAMP" ] || [ -n "$(find "$SRC" -name '*.java' -newer "$STAMP")" ]; then
    javac -nowarn -encoding UTF-8 -cp "$JAR" -d "$OUT/classes" "$SRC"/*.java
    touch "$STAMP"
fi

exec java -Djava.awt.headless=true -Dfile.encoding=UTF-8 -cp "$OUT/classes:$JAR" \
    ApiServer "$PORT" "$SRC/seed.json" "$OUT"
