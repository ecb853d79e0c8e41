/*
 * Stand-in for the Oracle JDBC driver's hierarchical queries: rewrites a single-table SELECT with
 * START WITH / CONNECT BY (and LEVEL, SYS_CONNECT_BY_PATH, CONNECT_BY_ISLEAF, CONNECT_BY_ROOT) into
 * a PostgreSQL WITH RECURSIVE query giving the same columns in depth-first order. Used through
 * StandinDriver, which the project's settings select with the URL prefix "jdbc:oracle-standin:".
 */
package standin.jdbc;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ConnectByRewriter {

	private static final Pattern HINT = Pattern.compile("\\bCONNECT\\s+BY\\b", Pattern.CASE_INSENSITIVE);

	private static final Pattern QUERY = Pattern.compile("^\\s*SELECT\\s+(?<list>.+?)\\s+FROM\\s+(?<table>[\\w.$#]+)"
			+ "(?:\\s+(?!(?:WHERE|START|CONNECT|ORDER)\\b)(?<alias>\\w+))?"
			+ "(?:\\s+WHERE\\s+(?<where>.+?))?"
			+ "(?:\\s+START\\s+WITH\\s+(?<start>.+?))?"
			+ "\\s+CONNECT\\s+BY\\s+(?:NOCYCLE\\s+)?(?<connect>.+?)"
			+ "(?:\\s+START\\s+WITH\\s+(?<start2>.+?))?"
			+ "(?:\\s+ORDER\\s+(?<siblings>SIBLINGS\\s+)?BY\\s+(?<order>.+?))?\\s*;?\\s*$",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	private static final Pattern PATH = Pattern.compile(
			"\\bSYS_CONNECT_BY_PATH\\s*\\(\\s*([^,]+?)\\s*,\\s*('(?:[^']|'')*')\\s*\\)", Pattern.CASE_INSENSITIVE);

	private static final Pattern ROOT = Pattern.compile("\\bCONNECT_BY_ROOT\\s+((?:\\w+\\.)?\\w+)",
			Pattern.CASE_INSENSITIVE);

	private static final Pattern LITERAL = Pattern.compile("'(?:[^']|'')*'");

	private final String alias;
	private final StringBuilder pieces = new StringBuilder();
	private final StringBuilder anchor = new StringBuilder();
	private final StringBuilder step = new StringBuilder();
	private int count;

	private ConnectByRewriter(String alias) {
		this.alias = alias;
	}

	/** Returns the PostgreSQL form of a hierarchical query, or the statement unchanged. */
	static String rewrite(String sql) {
		if (sql == null || !HINT.matcher(sql).find()) {
			return sql;
		}
		Matcher q = QUERY.matcher(sql);
		if (!q.matches()) {
			return sql;
		}
		String table = q.group("table");
		String alias = q.group("alias") != null ? q.group("alias") : table.substring(table.lastIndexOf('.') + 1);
		return new ConnectByRewriter(alias).build(q, table);
	}

	private String build(Matcher q, String table) {
		String list = pseudoColumns(q.group("list"));
		String where = q.group("where") == null ? "" : " WHERE " + pseudoColumns(q.group("where"));
		String start = q.group("start") != null ? q.group("start") : q.group("start2");
		String connect = outsideLiterals(q.group("connect"), "\\bPRIOR\\s+(?:\\w+\\.)?(\\w+)", "standin_p.$1");
		connect = outsideLiterals(connect, "\\bLEVEL\\b", "(standin_p.level + 1)");
		// Siblings keep the table's order unless ORDER SIBLINGS BY gives one; a plain ORDER BY
		// sorts the finished result instead of the tree walk.
		String siblings = "";
		String order = "standin_ord";
		if (q.group("order") != null && q.group("siblings") != null) {
			siblings = "ORDER BY " + q.group("order");
		} else if (q.group("order") != null) {
			order = pseudoColumns(q.group("order"));
		}
		return "WITH RECURSIVE standin_t AS (SELECT " + alias + ".*, row_number() OVER (" + siblings
				+ ") AS standin_rn" + pieces + " FROM " + table + " " + alias + "),"
				+ " standin_h AS (SELECT " + alias + ".*, 1::numeric AS level, ARRAY[" + alias
				+ ".standin_rn] AS standin_ord" + anchor + " FROM standin_t " + alias
				+ (start == null ? "" : " WHERE " + start)
				+ " UNION ALL SELECT " + alias + ".*, standin_p.level + 1, standin_p.standin_ord || " + alias
				+ ".standin_rn" + step + " FROM standin_h standin_p, LATERAL (SELECT * FROM standin_t " + alias
				+ " WHERE " + connect + ") " + alias + " WHERE " + alias + ".standin_rn <> ALL (standin_p.standin_ord))"
				+ " SELECT " + list + " FROM (SELECT standin_h.*, (CASE WHEN lead(level) OVER (ORDER BY standin_ord)"
				+ " > level THEN 0 ELSE 1 END)::numeric AS connect_by_isleaf FROM standin_h) " + alias + where
				+ " ORDER BY " + order;
	}

	/**
	 * Replaces SYS_CONNECT_BY_PATH and CONNECT_BY_ROOT, adding what they need to the recursive query.
	 * LEVEL and CONNECT_BY_ISLEAF need no change: the rewritten query has columns of those names.
	 */
	private String pseudoColumns(String s) {
		Matcher m = PATH.matcher(s);
		StringBuilder out = new StringBuilder();
		while (m.find()) {
			String n = String.valueOf(++count);
			pieces.append(", (").append(m.group(1)).append(")::text AS standin_piece_").append(n);
			anchor.append(", ").append(m.group(2)).append(" || ").append(alias).append(".standin_piece_").append(n)
					.append(" AS standin_path_").append(n);
			step.append(", standin_p.standin_path_").append(n).append(" || ").append(m.group(2)).append(" || ")
					.append(alias).append(".standin_piece_").append(n);
			m.appendReplacement(out, "standin_path_" + n);
		}
		m.appendTail(out);
		m = ROOT.matcher(out.toString());
		out = new StringBuilder();
		while (m.find()) {
			String n = String.valueOf(++count);
			anchor.append(", ").append(m.group(1)).append(" AS standin_root_").append(n);
			step.append(", standin_p.standin_root_").append(n);
			m.appendReplacement(out, "standin_root_" + n);
		}
		m.appendTail(out);
		return out.toString();
	}

	private static String outsideLiterals(String s, String regex, String replacement) {
		Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		Matcher m = LITERAL.matcher(s);
		StringBuilder out = new StringBuilder();
		int from = 0;
		while (m.find()) {
			out.append(pattern.matcher(s.substring(from, m.start())).replaceAll(replacement)).append(m.group());
			from = m.end();
		}
		return out.append(pattern.matcher(s.substring(from)).replaceAll(replacement)).toString();
	}
}
