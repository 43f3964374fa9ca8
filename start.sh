#!/usr/bin/env bash
# Starts the program (README "Start"): the API stand-in, then the app under Robolectric.
# usage: ./start.sh [activity [key=value ...]]   with STEPS="type:id=text;click:id;item:id=n;back"
set -euo pipefail
cd "$(dirname "$0")"
PORT=${API_PORT:-18080}
[ -f target/test-classes/com/zalbero/qmwj/Launch.class ] || mvn -B -q test-compile
mkdir -p target
bash stubs/api/run.sh "$PORT" > target/api-start.log 2>&1 &
API=$!
trap 'kill $API 2>/dev/null || true' EXIT
for i in $(seq 100); do grep -q listening target/api-start.log && break; sleep 0.2; done
ACTIVITY=${1:-activity.main.MainActivity}
[ $# -gt 0 ] && shift
EXTRAS=$(IFS=';'; echo "$*")
mvn -B -q surefire:test -Dtest=Launch -Dapi.port="$PORT" -Dlaunch.activity="$ACTIVITY" \
    -Dlaunch.extras="$EXTRAS" -Dlaunch.steps="${STEPS:-}" -Dlaunch.shot="${SHOT:-target/screen.png}" \
    -Dlocation.city="${LOCATION_CITY-太原市}"
