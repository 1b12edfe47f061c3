package com.ibm.wsspi.security.tai;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.ibm.websphere.security.WebTrustAssociationException;
import com.ibm.websphere.security.WebTrustAssociationFailedException;

/**
 * Stand-in for the server's interface of this name, written for this project: what the server calls
 * on a trust association interceptor that it loads.
 */
public interface TrustAssociationInterceptor {
	boolean isTargetInterceptor(HttpServletRequest req) throws WebTrustAssociationException;

	TAIResult negotiateValidateandEstablishTrust(HttpServletRequest req, HttpServletResponse res)
			throws WebTrustAssociationFailedException;

	int initialize(Properties props) throws WebTrustAssociationFailedException;

	String getVersion();

	String getType();

	void cleanup();
}
