package com.ibm.wsspi.security.tai;

import javax.security.auth.Subject;

/**
 * Stand-in for the server's class of this name, written for this project: an interceptor's answer
 * to a request, the HTTP status and, when trusted, the principal and its Subject.
 */
public class TAIResult {
	private final int status;
	private final String principal;
	private final Subject subject;

	private TAIResult(int status, String principal, Subject subject) {
		this.status = status;
		this.principal = principal;
		this.subject = subject;
	}

	public static TAIResult create(int status) {
		return new TAIResult(status, null, null);
	}

	public static TAIResult create(int status, String principal, Subject subject) {
		return new TAIResult(status, principal, subject);
	}

	public int getStatus() {
		return status;
	}

	public String getPrincipal() {
		return principal;
	}

	public Subject getSubject() {
		return subject;
	}
}
