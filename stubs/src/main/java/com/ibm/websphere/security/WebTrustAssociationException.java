package com.ibm.websphere.security;

/**
 * Stand-in for the server's exception of this name, written for this project: a trust association
 * interceptor could not do its work.
 */
public class WebTrustAssociationException extends Exception {
	private static final long serialVersionUID = 1L;
}
