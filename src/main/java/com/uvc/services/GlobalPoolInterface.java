package com.uvc.services;

import com.uvc.database.RemoteProcedureInterface;

/**
 * The host's database pool, handed in by the host application.
 */
public interface GlobalPoolInterface {
	/** Prepares a call of the stored procedure name with paramCount parameters. */
	RemoteProcedureInterface getRemoteProcedure(String name, int paramCount, Object third);
}
