/*
 * Fetches the body of a URL as a String in two ways: call sends an empty POST through an Apache
 * HttpClient built by getClient, whose https scheme uses the inner socket factory, and call2 sends
 * a GET through HttpURLConnection with the User-Agent from settings. Both return null instead of
 * throwing when a request fails. call also stores its result in the public fields responseString
 * and text, so those fields keep the body of the last call that did not throw.
 */
package mitetra.hd.video.downloader.lib;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

import mitetra.hd.video.downloader.settings;

public class http {
	/**
	 * Set only by call, and left unchanged when execute throws, so it may still hold an earlier
	 * body.
	 */
	public String responseString = null;
	public String text = null;

	/**
	 * Returns the decoded body, or null on any exception; the POST carries no entity.
	 */
	public String call(String urlString_ori) {

		DefaultHttpClient httpClient = getClient();

		Log.d("url_soap",urlString_ori);
		HttpParams params = httpClient.getParams();
		// Connect timeout 10 s, socket read timeout 15 s; getClient creates new params on each
		// call, so these settings reach only this request's client.
		HttpConnectionParams.setConnectionTimeout(params, 10000);
		HttpConnectionParams.setSoTimeout(params, 15000);
		// Turns expect-continue back on, overriding the false that getClient stored in the
		// client's params.
		HttpProtocolParams.setUseExpectContinue(params, true);
		HttpPost httpPost = new HttpPost(urlString_ori);

		try {
			responseString = httpClient.execute(httpPost,
					new ResponseHandler<String>() {
						@Override
						public String handleResponse(final HttpResponse response)
								throws ClientProtocolException, IOException {
							HttpEntity entity = response.getEntity();
							byte[] bytes = EntityUtils.toByteArray(entity);
							// Decodes with the platform default charset; the charset in the
							// response's Content-Type is not consulted.
							return new String(bytes, 0, bytes.length);
						}
					});


			// Releases the connection manager; it runs only after execute returns, since an
			// exception jumps straight to the catch.
			httpClient.getConnectionManager().shutdown();
			text = responseString;

			if (responseString != null) {
				Log.d("soap", responseString);
				return responseString;
			}
		} catch (Exception exception) {
			Log.v("exception", exception.toString());
		}
        return null;
	}
	
	public String call2(String urlString_ori){
		
		try {
			// A system property, so the agent applies to later HttpURLConnection requests across
			// the process, not only this one.
			System.setProperty("http.agent", settings.browser);
			URL myurl =new URL(urlString_ori);

			HttpURLConnection urlConnection =(HttpURLConnection) (myurl.openConnection());
		    urlConnection.setRequestProperty("User-Agent", settings.browser);

		    // Read timeout 10 s and connect timeout 15 s, the reverse of the values used in call.
		    urlConnection.setReadTimeout(10000);
			urlConnection.setRequestMethod("GET");
			urlConnection.setConnectTimeout(15000);
		    urlConnection.setDefaultUseCaches(true);
		    urlConnection.connect();

		// Any status other than 200 yields null.
		if(urlConnection.getResponseCode()== HttpURLConnection.HTTP_OK){
		
	        BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());
	        ByteArrayOutputStream bo = new ByteArrayOutputStream();

	        int i = 0;

	        byte[] buf = new byte[1024];

	        // The whole body is buffered before the size check: a 2,000,000-byte body is read
	        // fully and then dropped, while exactly 1,048,576 bytes is still returned.
	        while ( ( i=in.read(buf) ) != -1)
	        {
	            bo.write(buf, 0, i);
	        }

	        bo.flush();

	        bo.close();

	        in.close();

			// responses larger than 1 MB are discarded
			 if(bo.size() <= 1048576){
			// Decoded with the platform default charset.
			return bo.toString();}
		 }
		}catch(Exception e){
			
			
		}return null;
	}

	/**
	 * Supplies TLS sockets from its own SSLContext and checks hosts with the inherited hostname
	 * verifier. It is an inner, non-static class, so it is created through an http instance, as
	 * getClient does.
	 */
	public class Naive_SSLSocketFactory extends SSLSocketFactory
	{
	    /**
	     * Created before the constructor body runs; getInstance may throw
	     * NoSuchAlgorithmException, which the constructor declares.
	     */
	    protected SSLContext Cur_SSL_Context = SSLContext.getInstance("TLS");

	    public Naive_SSLSocketFactory() throws NoSuchAlgorithmException,
	            KeyManagementException, KeyStoreException,
	            UnrecoverableKeyException
	    {
	        super(null, null, null, null, null, null);
	        // uses the platform's default trust managers
	        Cur_SSL_Context.init(null, null, null);
	    }

	    @Override
	    public Socket createSocket() throws IOException
	    {
	        // Returns an unconnected socket; unlike the layered overload, it runs no hostname
	        // check.
	        return (Cur_SSL_Context.getSocketFactory().createSocket());
	    }

	    @Override
	    public Socket createSocket(Socket Inp_Socket, String Inp_Host,
	            				   int Inp_Port, boolean auto_close) throws IOException
	    {
	        SSLSocket Val_Socket = (SSLSocket) Cur_SSL_Context.getSocketFactory()
	                	.createSocket(Inp_Socket, Inp_Host, Inp_Port, auto_close);
	        // Throws IOException when the certificate does not match Inp_Host, so a mismatched
	        // socket never reaches the caller.
	        getHostnameVerifier().verify(Inp_Host, Val_Socket);
	        return Val_Socket;
	    }
	}

	/**
	 * Builds a new client with its own registry and connection manager on every call: http on port
	 * 80, https on 443.
	 */
	public DefaultHttpClient getClient()
	{
	    DefaultHttpClient Val_Client = null;
	    HttpParams Cur_HTTP_Params = new BasicHttpParams();
	    Cur_HTTP_Params.setBooleanParameter("http.protocol.expect-continue",
	            false);
	    SchemeRegistry Cur_Scheme_Registry = new SchemeRegistry();
	    Cur_Scheme_Registry.register(new Scheme("http", PlainSocketFactory
	            .getSocketFactory(), 80));
	    try
	    {
	        Cur_Scheme_Registry.register(new Scheme("https",
	                new Naive_SSLSocketFactory(), 443));
	        Val_Client = new DefaultHttpClient(new ThreadSafeClientConnManager(
	                Cur_HTTP_Params, Cur_Scheme_Registry), Cur_HTTP_Params);
	    } catch (Exception Exp)
	    {
	        // without the SSL factory, a client with the default http and https schemes
	        Val_Client = new DefaultHttpClient(Cur_HTTP_Params);
	    }
		return Val_Client;
	}

}
