/*
 * Tests Interceptor's trust rule: a request is trusted only when its iv-user header is present and
 * its remote address is in the trustedProxies list. Proxy-built requests supply only those two
 * values. A trusted request gets status 200 and a Subject whose credential map names the user. A
 * missing header, or an address outside the list, gets 401.
 */
package com.ibm.cicsdev.liberty.tai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wsspi.security.tai.TAIResult;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class InterceptorTest {

	/**
	 * Answers getRemoteAddr with address and getHeader("iv-user") with user; every other call
	 * returns null.
	 */
	private static HttpServletRequest request(String user, String address) {
		return (HttpServletRequest) Proxy.newProxyInstance(InterceptorTest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class },
				(proxy, method, args) -> "getRemoteAddr".equals(method.getName()) ? address
						: "getHeader".equals(method.getName()) && "iv-user".equals(args[0]) ? user
								: null);
	}

	@Test
	public void trustsTheIvUserHeaderFromATrustedProxyAlone() throws Exception {
		Interceptor interceptor = new Interceptor();
		Properties props = new Properties();
		// The list is comma separated with a space after the comma, and the second entry is the
		// one used.
		props.setProperty("trustedProxies", "10.0.0.1, 127.0.0.1");
		assertEquals(0, interceptor.initialize(props));
		HttpServletRequest request = request("alice", "127.0.0.1");
		assertTrue(interceptor.isTargetInterceptor(request));

		// A null response is passed, so these cases must not write to it.
		TAIResult trusted = interceptor.negotiateValidateandEstablishTrust(request, null);
		assertEquals(200, trusted.getStatus());
		Map<?, ?> credentials = (Map<?, ?>) trusted.getSubject().getPublicCredentials().iterator()
				.next();
		assertEquals("alice", credentials.get("com.ibm.wsspi.security.cred.uniqueId"));
		assertEquals("alice", credentials.get("com.ibm.wsspi.security.cred.securityName"));
		assertTrue(((List<?>) credentials.get("com.ibm.wsspi.security.cred.groups"))
				.contains("alice"));

		assertEquals(401,
				interceptor.negotiateValidateandEstablishTrust(request(null, "127.0.0.1"), null).getStatus());
		assertEquals(401,
				interceptor.negotiateValidateandEstablishTrust(request("alice", "10.0.0.2"), null).getStatus());
	}
}
