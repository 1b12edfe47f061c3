package com.ibm.cicsdev.examples;

import com.ibm.cicsdev.liberty.tai.Interceptor;
import com.ibm.wsspi.security.tai.TAIResult;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Does the server's part for the interceptor: loads and initialises it, then for each argument
 * sends a request carrying it as the iv-user header ("-" for a request without the header).
 */
public class TaiExample {

	public static void main(String[] args) throws Exception {
		Interceptor interceptor = new Interceptor();
		Properties props = new Properties();
		props.setProperty("trustedProxies", "127.0.0.1");
		interceptor.initialize(props);
		for (String user : args) {
			HttpServletRequest request = request("-".equals(user) ? null : user);
			if (interceptor.isTargetInterceptor(request)) {
				TAIResult result = interceptor.negotiateValidateandEstablishTrust(request, null);
				System.out.println("iv-user " + user + ": status " + result.getStatus()
						+ ", principal " + result.getPrincipal() + ", credentials "
						+ (result.getSubject() == null ? "none"
								: new ArrayList<>(result.getSubject().getPublicCredentials())));
			}
		}
		interceptor.cleanup();
	}

	private static HttpServletRequest request(String user) {
		return (HttpServletRequest) Proxy.newProxyInstance(TaiExample.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class },
				(proxy, method, methodArgs) -> "getRemoteAddr".equals(method.getName()) ? "127.0.0.1"
						: "getHeader".equals(method.getName()) && "iv-user".equals(methodArgs[0])
								? user : null);
	}
}
