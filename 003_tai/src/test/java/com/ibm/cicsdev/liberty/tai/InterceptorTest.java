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

	private static HttpServletRequest request(String user) {
		return (HttpServletRequest) Proxy.newProxyInstance(InterceptorTest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class },
				(proxy, method, args) -> "getHeader".equals(method.getName())
						&& "iv-user".equals(args[0]) ? user : null);
	}

	@Test
	public void trustsTheIvUserHeaderAndRefusesARequestWithoutIt() throws Exception {
		Interceptor interceptor = new Interceptor();
		assertEquals(0, interceptor.initialize(new Properties()));
		HttpServletRequest request = request("alice");
		assertTrue(interceptor.isTargetInterceptor(request));

		TAIResult trusted = interceptor.negotiateValidateandEstablishTrust(request, null);
		assertEquals(200, trusted.getStatus());
		Map<?, ?> credentials = (Map<?, ?>) trusted.getSubject().getPublicCredentials().iterator()
				.next();
		assertEquals("alice", credentials.get("com.ibm.wsspi.security.cred.uniqueId"));
		assertEquals("alice", credentials.get("com.ibm.wsspi.security.cred.securityName"));
		assertTrue(((List<?>) credentials.get("com.ibm.wsspi.security.cred.groups"))
				.contains("alice"));

		assertEquals(401,
				interceptor.negotiateValidateandEstablishTrust(request(null), null).getStatus());
	}
}
