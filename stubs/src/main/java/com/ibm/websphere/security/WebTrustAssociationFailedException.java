package com.ibm.websphere.security;

/**
 * Stand-in for the server's exception of this name, written for this project: trust could not be
 * established for a request.
 */
public class WebTrustAssociationFailedException extends WebTrustAssociationException {
	private static final long serialVersionUID = 1L;
}
