#!/usr/bin/env bash
# Builds everything and runs the tests against a fresh tch_test database.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/db.sh tch_test fresh
mvn -B verify "$@"
