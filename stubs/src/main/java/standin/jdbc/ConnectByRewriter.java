/*
 * Stand-in for the Oracle JDBC driver's hierarchical queries, in the one form the project sends
 * (MenuObjectDaoImpl): SELECT ... FROM a table START WITH ... CONNECT BY ... PRIOR ..., with LEVEL,
 * SYS_CONNECT_BY_PATH, CONNECT_BY_ISLEAF and CONNECT_BY_ROOT. It becomes a PostgreSQL WITH
 * RECURSIVE query giving the same columns in depth-first order, siblings in the table's order.
 * Used through StandinDriver, which the project's settings select with the URL prefix
 * "jdbc:oracle-standin:".
 */
package standin.jdbc;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ConnectByRewriter {

	private static final Pattern QUERY = Pattern.compile("^\\s*SELECT\\s+(?<list>.+?)\\s+FROM\\s+(?<table>\\w+)"
			+ "\\s+START\\s+WITH\\s+(?<start>.+?)\\s+CONNECT\\s+BY\\s+(?<connect>.+?)\\s*$",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	private static final Pattern PATH = Pattern.compile("\\bSYS_CONNECT_BY_PATH\\s*\\(\\s*(\\w+)\\s*,\\s*('[^']*')\\s*\\)",
			Pattern.CASE_INSENSITIVE);

	private static final Pattern ROOT = Pattern.compile("\\bCONNECT_BY_ROOT\\s+(\\w+)", Pattern.CASE_INSENSITIVE);

	private ConnectByRewriter() {
	}

	/**
	 * Returns the PostgreSQL form of a hierarchical query, or the statement unchanged. LEVEL and
	 * CONNECT_BY_ISLEAF need no change: the rewritten query has columns of those names.
	 */
	static String rewrite(String sql) {
		Matcher q = QUERY.matcher(sql);
		if (!sql.toUpperCase().contains("CONNECT BY") || !q.matches()) {
			return sql;
		}
		String t = q.group("table");
		String list = q.group("list");
		String piece = "";
		String anchor = "";
		String step = "";
		Matcher path = PATH.matcher(list);
		if (path.find()) {
			piece = ", (" + path.group(1) + ")::text AS standin_piece";
			anchor = ", " + path.group(2) + " || standin_piece AS standin_path";
			step = ", standin_p.standin_path || " + path.group(2) + " || " + t + ".standin_piece";
			list = path.replaceFirst("standin_path");
		}
		Matcher root = ROOT.matcher(list);
		if (root.find()) {
			anchor += ", " + root.group(1) + " AS standin_root";
			step += ", standin_p.standin_root";
			list = root.replaceFirst("standin_root");
		}
		String connect = q.group("connect").replaceAll("(?i)\\bPRIOR\\s+(\\w+)", "standin_p.$1");
		return "WITH RECURSIVE standin_t AS (SELECT " + t + ".*, row_number() OVER () AS standin_rn" + piece + " FROM " + t
				+ "), standin_h AS (SELECT " + t + ".*, 1::numeric AS level, ARRAY[" + t + ".standin_rn] AS standin_ord" + anchor
				+ " FROM standin_t " + t + " WHERE " + q.group("start") + " UNION ALL SELECT " + t + ".*, standin_p.level + 1,"
				+ " standin_p.standin_ord || " + t + ".standin_rn" + step + " FROM standin_h standin_p, LATERAL (SELECT * FROM standin_t "
				+ t + " WHERE " + connect + ") " + t + ") SELECT " + list + " FROM (SELECT standin_h.*, (CASE WHEN lead(level)"
				+ " OVER (ORDER BY standin_ord) > level THEN 0 ELSE 1 END)::numeric AS connect_by_isleaf FROM standin_h) " + t
				+ " ORDER BY standin_ord";
	}
}
