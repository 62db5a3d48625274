package com.uvc.services;

import com.uvc.database.RemoteProcedure;
import com.uvc.database.RemoteProcedureInterface;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Stand-in for the host's database pool: one HSQLDB connection that holds the polls schema.
 */
public class GlobalPool implements GlobalPoolInterface {
	private Connection connection;

	public GlobalPool(String jdbcUrl) {
		try {
			connection = DriverManager.getConnection(jdbcUrl, "SA", "");
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		runScript("src/main/sql/polls.sql");
	}

	/** Runs a script file, one group of statements between blank lines at a time. */
	public void runScript(String path) {
		try (Statement statement = connection.createStatement()) {
			// A procedure is compiled whole before it runs, so it needs its tables made first.
			for (String group : Files.readString(Paths.get(path)).split("\\R\\s*\\R")) {
				statement.execute(group);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public RemoteProcedureInterface getRemoteProcedure(String name, int paramCount, Object third) {
		StringBuilder call = new StringBuilder("{call ").append(name).append('(');
		for (int i = 0; i < paramCount; i++) {
			call.append(i == 0 ? "?" : ", ?");
		}
		try {
			return new RemoteProcedure(connection.prepareCall(call.append(")}").toString()), name, paramCount);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
}
