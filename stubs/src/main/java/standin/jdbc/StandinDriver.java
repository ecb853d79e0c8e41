/*
 * Stand-in for the Oracle JDBC driver, as far as the project needs it: ref cursor OUT parameters
 * (SQL type -10) and hierarchical queries (START WITH / CONNECT BY). The project's settings select
 * it with the URL prefix "jdbc:oracle-standin:" followed by a PostgreSQL URL, for example
 * jdbc:oracle-standin:jdbc:postgresql://127.0.0.1:5432/tch. Everything else goes straight to the
 * PostgreSQL driver.
 */
package standin.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.logging.Logger;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

/**
 * Unlike Oracle's driver, this one speaks no Oracle protocol. It opens a PostgreSQL connection
 * from the rest of the URL and wraps it in proxies. REF CURSOR OUT parameters come back as
 * disconnected CachedRowSet copies, filled inside the call's transaction, rather than as live
 * cursors. Hierarchical queries are rewritten only when the SQL is passed as a String to an
 * execute method.
 */
public class StandinDriver implements Driver {

	public static final String PREFIX = "jdbc:oracle-standin:";

	/** Oracle's type code for a REF CURSOR OUT parameter. */
	static final int ORACLE_CURSOR = -10;

	static {
		try {
			DriverManager.registerDriver(new StandinDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		Connection target = DriverManager.getConnection(url.substring(PREFIX.length()), info);
		return (Connection) proxy(Connection.class, new ConnectionHandler(target));
	}

	@Override
	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 1;
	}

	@Override
	public int getMinorVersion() {
		return 0;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

	private static Object proxy(Class<?> type, InvocationHandler handler) {
		return Proxy.newProxyInstance(StandinDriver.class.getClassLoader(), new Class<?>[] { type }, handler);
	}

	private abstract static class Handler implements InvocationHandler {

		final Object target;

		Handler(Object target) {
			this.target = target;
		}

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			switch (method.getName()) {
			case "equals":
				return proxy == args[0];
			case "hashCode":
				return System.identityHashCode(proxy);
			default:
				return handle(proxy, method, args);
			}
		}

		abstract Object handle(Object proxy, Method method, Object[] args) throws Throwable;

		Object pass(Method method, Object[] args) throws Throwable {
			try {
				return method.invoke(target, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		}
	}

	private static class ConnectionHandler extends Handler {

		ConnectionHandler(Connection target) {
			super(target);
		}

		@Override
		Object handle(Object proxy, Method method, Object[] args) throws Throwable {
			switch (method.getName()) {
			// prepareStatement is not wrapped, so a CONNECT BY query prepared that way reaches
			// PostgreSQL unchanged, where Oracle would run it.
			case "createStatement":
			case "prepareCall":
				return proxy(method.getReturnType(), new StatementHandler(pass(method, args)));
			default:
				return pass(method, args);
			}
		}
	}

	private static class StatementHandler extends Handler {

		private final TreeSet<Integer> cursors = new TreeSet<>();
		private final Map<Integer, ResultSet> copies = new HashMap<>();

		StatementHandler(Object target) {
			super(target);
		}

		@Override
		Object handle(Object proxy, Method method, Object[] args) throws Throwable {
			String name = method.getName();
			if (name.equals("registerOutParameter") && args[0] instanceof Integer && args[1].equals(ORACLE_CURSOR)) {
				cursors.add((Integer) args[0]);
				args[1] = Types.REF_CURSOR;
			} else if (name.equals("getObject") && args[0] instanceof Integer && copies.containsKey(args[0])) {
				return copies.get(args[0]);
			} else if (name.startsWith("execute")) {
				if (args != null && args[0] instanceof String) {
					args[0] = ConnectByRewriter.rewrite((String) args[0]);
				} else if (!cursors.isEmpty()) {
					return executeWithCursors(method, args);
				}
			}
			return pass(method, args);
		}

		/**
		 * Cursors only live until the end of the transaction, so the call runs in one and every
		 * cursor is copied into a disconnected row set before it ends.
		 */
		private Object executeWithCursors(Method method, Object[] args) throws Throwable {
			Connection con = ((CallableStatement) target).getConnection();
			boolean autoCommit = con.getAutoCommit();
			if (autoCommit) {
				con.setAutoCommit(false);
			}
			try {
				copies.clear();
				Object result = pass(method, args);
				for (Integer index : cursors) {
					ResultSet rs = (ResultSet) ((CallableStatement) target).getObject(index);
					CachedRowSet copy = null;
					if (rs != null) {
						copy = RowSetProvider.newFactory().createCachedRowSet();
						copy.populate(rs);
						rs.close();
					}
					copies.put(index, copy);
				}
				if (autoCommit) {
					con.commit();
				}
				return result;
			} catch (Throwable e) {
				if (autoCommit) {
					con.rollback();
				}
				throw e;
			} finally {
				if (autoCommit) {
					con.setAutoCommit(true);
				}
			}
		}
	}
}
