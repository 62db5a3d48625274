package com.uvc.database;

/**
 * One call of a stored procedure. Parameter and column indexes start at 0.
 */
public interface RemoteProcedureInterface {
	void setParamValue(int index, Object value);

	/** Runs the call and keeps the rows that it returns. */
	void executeQuery(boolean flag);

	/** Steps to the next row; false when there is none. */
	boolean moveNext();

	short getShort(int column);

	String getString(int column);

	/** Runs the call for what it changes. */
	void executeSql(int flag);

	void close();
}
