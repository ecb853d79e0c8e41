#!/usr/bin/env bash
# Makes sure PostgreSQL answers on 127.0.0.1:5432 and loads the project's schema and seed into
# the database named by $1 (default tch). With "fresh" as $2 the database is dropped first;
# otherwise an existing database is left as it is.
set -euo pipefail
db="${1:-tch}"
mode="${2:-}"
here="$(cd "$(dirname "$0")/.." && pwd)"
psql_() { psql -h 127.0.0.1 -U postgres -v ON_ERROR_STOP=1 -q "$@"; }

if ! pg_isready -h 127.0.0.1 -p 5432 -q 2>/dev/null; then
	if ! ls /etc/postgresql/*/main >/dev/null 2>&1; then
		echo "PostgreSQL is not installed (apt-get install postgresql)" >&2
		exit 1
	fi
	pg_ctlcluster --skip-systemctl-redirect "$(ls /etc/postgresql | head -n 1)" main start
	for _ in $(seq 1 30); do pg_isready -h 127.0.0.1 -p 5432 -q && break; sleep 1; done
fi

if [ "$mode" = "fresh" ]; then
	psql_ -d postgres -c "DROP DATABASE IF EXISTS $db"
fi
if [ -z "$(psql_ -d postgres -tAc "SELECT 1 FROM pg_database WHERE datname = '$db'")" ]; then
	psql_ -d postgres -c "CREATE DATABASE $db"
	for f in "$here"/alremex/src/main/resources/db/*.sql; do
		psql_ -d "$db" -f "$f"
	done
	echo "database $db created"
fi
