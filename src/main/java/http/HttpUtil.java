/*
 * Sends HTTP and HTTPS GET and POST requests through HttpURLConnection, reads the whole response
 * body as UTF-8, URL-decodes it, passes it to Response.parse, and copies errcode and errmsg from
 * the parsed JSON onto the Response. The entry points post, postWithTimeout and getWithHeaders log
 * the URL and the outcome through LogUtil. They pick the HTTPS or plain variant by checking
 * whether the URL starts with "https". Each request method catches every exception and returns a
 * Response marked "8999" instead of throwing. The static timeoutMillis sets both timeouts for
 * every variant except the two WithTimeout ones. Unique-id and MD5 helpers sit alongside.
 */
package http;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import app.liveness.LogUtil;

public final class HttpUtil {
	/**
	 * Static and mutable, so a change affects every later call of doGet, doPost, doGetHttps and
	 * doPostHttps in every thread; 9000 means 9 seconds each for connecting and for reading.
	 */
	public static int timeoutMillis = 9000; // 超时时间，单位毫秒
	
	/**
	 * 时间戳+8位随机数, 返回25位unique接入id
	 * 
	 */
	public static String generateUniqueId() {
		// 8位随机数
		int ranNum1 = (int) ((Math.random() * 9.0 + 1.0) * 1E07);
		// The random value lies in [1, 10) times 1E07, so the cast gives an 8-digit number from
		// 10000000 to 99999999; for example 0.5 gives 5.5 times 1E07, which is 55000000.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		// The pattern yields 17 digits, and the 8 random digits make 25 characters; two calls in
		// the same millisecond differ only by their random parts.
		return dateFormat.format(new Date()) + ranNum1;
	}
	
	/**
	 * 计算MD5值 (大写十六进制)
	 */
	public static String md5Hex(String src) {
		// Null yields an empty string, the same result as a missing MD5 algorithm, so callers
		// cannot tell these cases apart.
		if (null == src) {
			return "";
		}

		StringBuilder builder = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");

			// getBytes() uses the platform default charset, so the hash of non-ASCII text depends
			// on that default.
			byte[] bt = md.digest(src.getBytes());

			builder = new StringBuilder();
			int len = bt.length;
			for (int offset = 0; offset < len; ++offset) {
				// Masking with 0xFF maps the signed byte to 0..255, so byte -1 becomes "ff", and
				// byte 10 becomes "a", which is padded to "0a"; 16 bytes give 32 hex characters.
				String hex = Integer.toHexString(0xFF & bt[offset]);
				builder.append(hex.length() == 1 ? "0" + hex : hex);
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return "";
		}

		// Upper-casing turns "0a" into "0A", so output is compared in upper case.
		return builder.toString().toUpperCase();
	}
	

	/**
	 * post请求
	 */
	public static Response post(String data, String url) {
		Response rp;
		LogUtil.logError("HTTP-MSG-URL:" + url);
		LogUtil.logError("HTTP-MSG-REQUEST:" + data);
		if (url.startsWith("https")){
			rp = doPostHttps(url, data);
		}else{
			rp = doPost(url, data);
		}
		
		// Safe to dereference because every do* method returns a new Response, filled with "8999"
		// on any failure.
		LogUtil.logError("HTTP-MSG-RESPONSE:" + rp.errCode + " : " + rp.errMsg);
		return rp;
	}
	
	/**
	 * Same flow as post, but the timeout is passed per call and the shared static field is neither
	 * read nor changed.
	 */
	public static Response postWithTimeout(String data, String url, int timeoutMillis) {
		Response rp;
		LogUtil.logError("HTTP-MSG-URL:" + url);
		LogUtil.logError("HTTP-MSG-REQUEST:" + data);
		if (url.startsWith("https")){
			rp = doPostHttpsWithTimeout(url, data, timeoutMillis);
		}else{
			rp = doPostWithTimeout(url, data, timeoutMillis);
		}
		
		LogUtil.logError("HTTP-MSG-RESPONSE:" + rp.errCode + " : " + rp.errMsg);
		return rp;
	}
	

	/**
	 * 发送GET请求 （带自定义头字段）
	 */
	public static Response doGet(String path, Map<String, String> httpHeaderParam) {
		Response rp = new Response();
		BufferedReader responseReader = null;

		try {
			// For an https path this still works, because HttpsURLConnection extends
			// HttpURLConnection.
			HttpURLConnection httpConn = (HttpURLConnection) new URL(path).openConnection();
			httpConn.setRequestMethod("GET");
			httpConn.setConnectTimeout(timeoutMillis);// 设置请求发送超时时间
			httpConn.setReadTimeout(timeoutMillis);// 设置请求接收响应超时时间
			// Set before the custom headers, so a caller-supplied Content-Type overrides it.
			httpConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			// 添加自定义的Http头字段
			if (httpHeaderParam != null) {
				for (String key : httpHeaderParam.keySet()) {
					httpConn.setRequestProperty(key, httpHeaderParam.get(key));
				}
			}

			String receive = "";
			// This call sends the request, so all headers and timeouts must be set before it.
			int responseCode = httpConn.getResponseCode();
			LogUtil.logError("HTTP-STATUS-CODE:" + responseCode);
			// readLine drops line terminators, so a multi-line body is concatenated into one line.
			if (responseCode == HttpURLConnection.HTTP_OK) {
				responseReader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), "UTF-8"));
				String line;
				while ((line = responseReader.readLine()) != null) {
					receive += line;
				}
				responseReader.close();
			}
			// Any non-200 status, including other 2xx and 3xx codes, is read from the error
			// stream; if the server sent no body, getErrorStream gives null and the reader throws,
			// which ends in the catch.
			if (responseCode != HttpURLConnection.HTTP_OK) {
				// 错误的数据, 不为200
				responseReader = new BufferedReader(new InputStreamReader(httpConn.getErrorStream(), "UTF-8"));
				String line;
				while ((line = responseReader.readLine()) != null) {
					receive += line;
				}
				responseReader.close();
			}
			// Decoding turns '+' into a space and %xx sequences into characters; a malformed %
			// sequence throws and becomes "8999".
			receive = URLDecoder.decode(receive, "UTF-8");
			LogUtil.logError("HTTP-RSP-MSG:" + receive);
			rp.parse(receive);
			JSONObject rspJson = rp.json;
			// fastjson's getString returns null for an absent key, so errCode and errMsg can be
			// null on a reply without them.
			rp.errCode = rspJson.getString("errcode");
			rp.errMsg = rspJson.getString("errmsg");
		} catch (Exception ex) {
			ex.printStackTrace();
			// "8999" covers every failure alike: bad URL, connect or read timeout, decode or parse
			// error; rp.json may already hold a parsed body when this runs.
			rp.errCode = "8999";
			rp.errMsg = "通讯异常";
		} finally {
			try {
				// The reader may already be closed in the try; closing a BufferedReader a second
				// time does nothing.
				if (responseReader != null) {
					responseReader.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}

		return rp;
	}
	
	/**
	 * Argument order is headers then URL, the reverse of doGet and doGetHttps; no request body
	 * exists to log.
	 */
	public static Response getWithHeaders(Map<String, String> httpHeaderParam, String url) {
		Response rp;
		LogUtil.logError("HTTP-MSG-URL:" + url);
		if (url.startsWith("https")){
			rp = doGetHttps(url, httpHeaderParam);
		}
		else{
			rp = doGet(url, httpHeaderParam);
		}
		LogUtil.logError("HTTP-MSG-RESPONSE:" + rp.errCode + " : " + rp.errMsg);
		return rp;
	}

	/**
	 * 发送POST请求 (HTTP)
	 */
	public static Response doPost(String path, String data) {
		// Holds the result; on success it carries the parsed body and the two reply fields.
		Response rp = new Response();

		HttpURLConnection httpConn = null;
		BufferedReader responseReader = null;
		OutputStream out = null;

		try {
			String receive = "";
			int responseCode;

			// 创建连接
			httpConn = (HttpURLConnection) new URL(path).openConnection();
			httpConn.setRequestMethod("POST");
			
			httpConn.setConnectTimeout(timeoutMillis);
			httpConn.setReadTimeout(timeoutMillis);
			
			// 设置是否向 HttpURLConnection 输出
			httpConn.setDoOutput(true);
			// 设置是否从 HttpURLConnection 输入
			httpConn.setDoInput(true);

			// 禁用缓存，确保每次请求都访问到后台
			httpConn.setUseCaches(false);
			// 设置是否自动执行 HTTP 重定向
			httpConn.setInstanceFollowRedirects(false);

			// Every setting must come before getOutputStream, which opens the connection.
			httpConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			out = httpConn.getOutputStream();

			// A null data throws here and comes back as "8999".
			out.write(data.getBytes("UTF-8"));

			out.flush();
			// The body must be flushed and closed before getResponseCode, which completes the
			// request and reads the status.
			out.close();

			// 读取响应
			responseCode = httpConn.getResponseCode();
			LogUtil.logError("HTTP-STATUS-CODE:" + responseCode);
			if (responseCode == HttpURLConnection.HTTP_OK) {
				responseReader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), "UTF-8"));
				String line;
				while ((line = responseReader.readLine()) != null) {
					receive += line;
				}
				responseReader.close();
			}
			// Redirects are turned off, so a 3xx response lands here and is read from the error
			// stream rather than followed.
			if (responseCode != HttpURLConnection.HTTP_OK) {
				// 错误的数据, 不为200
				responseReader = new BufferedReader(new InputStreamReader(httpConn.getErrorStream(), "UTF-8"));
				String line;
				while ((line = responseReader.readLine()) != null) {
					receive += line;
				}
				responseReader.close();
			}

			receive = URLDecoder.decode(receive, "UTF-8");
			LogUtil.logError("HTTP-RSP-MSG:" + receive);

			rp.parse(receive);
			JSONObject rspJson = rp.json;
			rp.errCode = rspJson.getString("errcode");
			rp.errMsg = rspJson.getString("errmsg");
		} catch (Exception ex) {
			ex.printStackTrace();
			rp.errCode = "8999";
			rp.errMsg = "通讯异常";
		} finally {
			try {
				if (out != null) {
					// Closing the stream a second time does nothing; the finally block only
					// matters when an exception cut the try short.
					out.close();
				}
				if (responseReader != null) {
					responseReader.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}

		return rp;
	}
	
	/**
	 * The timeoutMillis parameter shadows the static field, so both timeouts below use the
	 * caller's value.
	 */
	public static Response doPostWithTimeout(String path, String data, int timeoutMillis) {
		Response rp = new Response();

		HttpURLConnection httpConn = null;
		BufferedReader responseReader = null;
		OutputStream out = null;

		try {
			String receive = "";
			int responseCode;

			// 创建连接
			httpConn = (HttpURLConnection) new URL(path).openConnection();
			httpConn.setRequestMethod("POST");
			// A value of 0 means no timeout for HttpURLConnection, so such a call can block
			// without limit.
			httpConn.setConnectTimeout(timeoutMillis);
			httpConn.setReadTimeout(timeoutMillis);

			// 设置是否向 HttpURLConnection 输出
			httpConn.setDoOutput(true);
			// 设置是否从 HttpURLConnection 输入
			httpConn.setDoInput(true);

			// 禁用缓存，确保每次请求都访问到后台
			httpConn.setUseCaches(false);
			// 设置是否自动执行 HTTP 重定向
			httpConn.setInstanceFollowRedirects(false);
			
			httpConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			out = httpConn.getOutputStream();

			out.write(data.getBytes("UTF-8"));

			out.flush();
			out.close();

			// 读取响应
			responseCode = httpConn.getResponseCode();
			LogUtil.logError("HTTP-STATUS-CODE:" + responseCode);
			if (responseCode == HttpURLConnection.HTTP_OK) {
				responseReader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), "UTF-8"));
				String line;
				while ((line = responseReader.readLine()) != null) {
					receive += line;
				}
				responseReader.close();
			}
			if (responseCode != HttpURLConnection.HTTP_OK) {
				// 错误的数据, 不为200
				responseReader = new BufferedReader(new InputStreamReader(httpConn.getErrorStream(), "UTF-8"));
				String line;
				while ((line = responseReader.readLine()) != null) {
					receive += line;
				}
				responseReader.close();
			}

			receive = URLDecoder.decode(receive, "UTF-8");
			LogUtil.logError("HTTP-RSP-MSG:" + receive);

			rp.parse(receive);
			JSONObject rspJson = rp.json;
			rp.errCode = rspJson.getString("errcode");
			rp.errMsg = rspJson.getString("errmsg");
		} catch (Exception ex) {
			ex.printStackTrace();
			rp.errCode = "8999";
			rp.errMsg = "通讯异常";
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (responseReader != null) {
					responseReader.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}

		return rp;
	}

	/**
	 * 发送GET请求 （带自定义头字段）, 响应结果类型为，JSON对象
	 */
	public static Response doGetHttps(String url, Map<String, String> httpHeaderParams) {
		Response rp = new Response();
		BufferedReader responseReader = null;

		try {
			// The cast fails for a plain http URL, and the ClassCastException is reported as
			// "8999".
			HttpsURLConnection httpConn = (HttpsURLConnection) new URL(url).openConnection();
			httpConn.setRequestMethod("GET");
			httpConn.setConnectTimeout(timeoutMillis);// 设置请求发送超时时间
			httpConn.setReadTimeout(timeoutMillis);// 设置请求接收响应超时时间
			httpConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			// 添加自定义的Http头字段
			if (httpHeaderParams != null) {
				for (String key : httpHeaderParams.keySet()) {
					// Only header names are logged; values stay out of the log.
					LogUtil.logError("doGetHttps: " + key);
					httpConn.setRequestProperty(key, httpHeaderParams.get(key));
				}
			}

			String receive = "";
			int responseCode = httpConn.getResponseCode();
			LogUtil.logError("HTTP-STATUS-CODE:" + responseCode);
			if (responseCode == HttpURLConnection.HTTP_OK) {
				responseReader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), "UTF-8"));
				String line;
				while ((line = responseReader.readLine()) != null) {
					receive += line;
				}
				responseReader.close();
			}
			if (responseCode != HttpURLConnection.HTTP_OK) {
				// 错误的数据, 不为200
				responseReader = new BufferedReader(new InputStreamReader(httpConn.getErrorStream(), "UTF-8"));
				String line;
				while ((line = responseReader.readLine()) != null) {
					receive += line;
				}
				responseReader.close();
			}
			receive = URLDecoder.decode(receive, "UTF-8");
			LogUtil.logError("HTTP-RSP-MSG:" + receive);
			rp.parse(receive);
			JSONObject rspJson = rp.json;
			rp.errCode = rspJson.getString("errcode");
			// A null json reference here throws and falls into the catch, replacing any parsed
			// reply code with "8999".
			rp.errMsg = rspJson.getString("errmsg");
		} catch (Exception ex) {
			ex.printStackTrace();
			rp.errCode = "8999";
			rp.errMsg = "通讯异常";
		} finally {
			try {
				if (responseReader != null) {
					responseReader.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}

		return rp;
	}

	/**
	 * 发送POST请求 (HTTPS)
	 */
	public static Response doPostHttps(String path, String data) {
		Response rp = new Response();

		HttpsURLConnection httpConn = null;
		BufferedReader responseReader = null;
		OutputStream out = null;

		try {
			String receive = "";
			int responseCode;

			// 创建连接
			httpConn = (HttpsURLConnection) new URL(path).openConnection();
			httpConn.setRequestMethod("POST");
			httpConn.setConnectTimeout(timeoutMillis);
			httpConn.setReadTimeout(timeoutMillis);

			// 设置是否向 HttpURLConnection 输出
			httpConn.setDoOutput(true);
			// 设置是否从 HttpURLConnection 输入
			httpConn.setDoInput(true);

			// 禁用缓存，确保每次请求都访问到后台
			httpConn.setUseCaches(false);
			// 设置是否自动执行 HTTP 重定向
			httpConn.setInstanceFollowRedirects(false);

			httpConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			out = httpConn.getOutputStream();

			out.write(data.getBytes("UTF-8"));

			out.flush();
			out.close();

			// 读取响应
			responseCode = httpConn.getResponseCode();
			LogUtil.logError("HTTP-STATUS-CODE:" + responseCode);
			if (responseCode == HttpURLConnection.HTTP_OK) {
				responseReader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), "UTF-8"));
				String line;
				while ((line = responseReader.readLine()) != null) {
					receive += line;
				}
				responseReader.close();
			}
			if (responseCode != HttpURLConnection.HTTP_OK) {
				// 错误的数据, 不为200
				responseReader = new BufferedReader(new InputStreamReader(httpConn.getErrorStream(), "UTF-8"));
				String line;
				while ((line = responseReader.readLine()) != null) {
					receive += line;
				}
				responseReader.close();
			}

			receive = URLDecoder.decode(receive, "UTF-8");
			LogUtil.logError("HTTP-RSP-MSG:" + receive);

			rp.parse(receive);
			JSONObject rspJson = rp.json;
			rp.errCode = rspJson.getString("errcode");
			rp.errMsg = rspJson.getString("errmsg");
		} catch (Exception ex) {
			ex.printStackTrace();
			rp.errCode = "8999";
			rp.errMsg = "通讯异常";
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (responseReader != null) {
					responseReader.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}

		return rp;
	}
	
	/**
	 * HTTPS counterpart of doPostWithTimeout; the parameter again shadows the static timeout.
	 */
	public static Response doPostHttpsWithTimeout(String path, String data, int timeoutMillis) {
		Response rp = new Response();

		HttpsURLConnection httpConn = null;
		BufferedReader responseReader = null;
		OutputStream out = null;

		try {
			String receive = "";
			int responseCode;

			// 创建连接
			httpConn = (HttpsURLConnection) new URL(path).openConnection();
			httpConn.setRequestMethod("POST");
			httpConn.setConnectTimeout(timeoutMillis);
			httpConn.setReadTimeout(timeoutMillis);

			// 设置是否向 HttpURLConnection 输出
			httpConn.setDoOutput(true);
			// 设置是否从 HttpURLConnection 输入
			httpConn.setDoInput(true);

			// 禁用缓存，确保每次请求都访问到后台
			httpConn.setUseCaches(false);
			// 设置是否自动执行 HTTP 重定向
			httpConn.setInstanceFollowRedirects(false);

			httpConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			out = httpConn.getOutputStream();

			out.write(data.getBytes("UTF-8"));

			out.flush();
			out.close();

			// 读取响应
			responseCode = httpConn.getResponseCode();
			LogUtil.logError("HTTP-STATUS-CODE:" + responseCode);
			if (responseCode == HttpURLConnection.HTTP_OK) {
				responseReader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), "UTF-8"));
				String line;
				while ((line = responseReader.readLine()) != null) {
					receive += line;
				}
				responseReader.close();
			}
			if (responseCode != HttpURLConnection.HTTP_OK) {
				// 错误的数据, 不为200
				responseReader = new BufferedReader(new InputStreamReader(httpConn.getErrorStream(), "UTF-8"));
				String line;
				while ((line = responseReader.readLine()) != null) {
					receive += line;
				}
				responseReader.close();
			}

			// Decoding happens after both streams are joined, so error bodies are decoded the same
			// way as success bodies.
			receive = URLDecoder.decode(receive, "UTF-8");
			LogUtil.logError("HTTP-RSP-MSG:" + receive);

			rp.parse(receive);
			JSONObject rspJson = rp.json;
			rp.errCode = rspJson.getString("errcode");
			rp.errMsg = rspJson.getString("errmsg");
		} catch (Exception ex) {
			ex.printStackTrace();
			rp.errCode = "8999";
			rp.errMsg = "通讯异常";
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (responseReader != null) {
					responseReader.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}

		// Always non-null, as post and postWithTimeout require when they log errCode.
		return rp;
	}
}
