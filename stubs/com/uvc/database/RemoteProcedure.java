/*
 * Runs one stored procedure over a JDBC CallableStatement, adding one to each zero-based index,
 * rethrowing SQL errors unchecked and printing name and values after each update.
 */
package com.uvc.database;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;

/**
 * Stand-in for the host's database pool: one stored procedure call over JDBC.
 */
public class RemoteProcedure implements RemoteProcedureInterface {
	private CallableStatement statement;
	private String name;
	private Object[] values;
	private ResultSet resultSet;

	public RemoteProcedure(CallableStatement statement, String name, int paramCount) {
		this.statement = statement;
		this.name = name;
		values = new Object[paramCount];
	}

	public void setParamValue(int index, Object value) {
		values[index] = value;
		try {
			statement.setObject(index + 1, value);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public void executeQuery(boolean flag) {
		try {
			resultSet = statement.executeQuery();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public boolean moveNext() {
		try {
			return resultSet.next();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public short getShort(int column) {
		try {
			return resultSet.getShort(column + 1);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public String getString(int column) {
		try {
			return resultSet.getString(column + 1);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public void executeSql(int flag) {
		try {
			statement.executeUpdate();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		// shows what was saved
		System.out.println(name + Arrays.toString(values));
	}

	public void close() {
		try {
			statement.close();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
}
