#!/usr/bin/env bash
# Starts the server stand-in (it stands in for the app's API server) on 127.0.0.1.
# Usage: bash stubs/standin/run.sh [data.json] [port]   (defaults: the sample data, port 8080)
# Point the app at it with the system property newbee.server=http://127.0.0.1:<port>/
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
gson="${GSON_JAR:-$HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar}"
out="$(mktemp -d)"
javac -nowarn -d "$out" -cp "$gson" "$here"/*.java
exec java -cp "$out:$gson" standin.StandInServer "${1:-$here/sample-data.json}" "${2:-8080}"
