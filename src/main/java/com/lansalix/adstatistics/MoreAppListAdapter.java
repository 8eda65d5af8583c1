/*
 * Drives a list whose position 0 is a fixed header and whose later positions show apps fetched
 * from a remote text list. Constructing the adapter calls prepareApp, which launches a
 * MoreAppTask. doInBackground fetches the body via getWebString and getHttpString off the UI
 * thread. onPostExecute then parses four-field records into appList and calls notifyDataSetChanged
 * so the list redraws.
 */
package com.lansalix.adstatistics;

import android.app.Activity;
import android.content.Context;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class MoreAppListAdapter extends BaseAdapter {
	
	Activity mAct;
	LayoutInflater inflater;
	ImageView thumb_image;
	ViewHolder holder;
	/**
	 * Held by each instance, so a second adapter's fetch neither duplicates nor changes this one's
	 * rows; each completed fetch appends without clearing.
	 */
	public List<App> appList = new ArrayList<App>();
    /**
     * Static, so it is shared across all MoreAppListAdapter instances and keeps only the task last
     * started by any of them.
     */
    public static MoreAppTask moreTask ;
    
    ImageDownloader imageDownloader = new ImageDownloader();
	
	public MoreAppListAdapter(Activity act){
		mAct = act;
		inflater = (LayoutInflater)act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each new adapter starts its own download of category 1.
		if ( appList.size() == 	0)
			prepareApp(1);
	}

	/**
	 * One more than the app count to make room for the header, e.g. 5 apps give 6 positions.
	 */
	@Override
	public int getCount() {
		return appList.size()+1;
	}

	/**
	 * Position p reads appList[p - 1], so it holds only for p from 1 to appList.size(); the header
	 * at 0 has no App.
	 */
	@Override
	public App getItem(int arg0) {
		return appList.get(arg0-1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Every call inflates a fresh view rather than reusing convertView, and the holder field is
	 * overwritten with each row built.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View v ;
		if ( position == 0)
		{
			v = inflater.inflate(R.layout.more_app_item_play, null); 
		}
		else
		{	
			App app = getItem(position);
			v = inflater.inflate(R.layout.more_app_item, null);
			holder = new ViewHolder();
			holder.tvName = (TextView)v.findViewById(R.id.lv_item_appname);
			holder.tvChannelImage = (ImageView)v.findViewById(R.id.lv_icon);
			holder.tvSub = (TextView)v.findViewById(R.id.lv_item_packagename);
			v.setTag(holder);
			holder.tvName.setText(app.name);
			holder.tvSub.setText(app.desc);
			imageDownloader.download(app.icon, holder.tvChannelImage);
		}
		return v;
	}
	
	/**
	 * With a French locale the URL becomes "more.php?id=1&lang=fr". AsyncTask.execute must be
	 * called on the UI thread, and each call launches another download.
	 */
	public void prepareApp(int id){
	 	String url_string = "http://www.apps.example/more/more.php?id="+id;
	 	Locale local = Locale.getDefault();
	 	String lang = local.getLanguage();
	 	url_string += "&lang="+lang;
	 	moreTask = new MoreAppTask();
	 	moreTask.execute(url_string);
	 }
	 /**
	  * Performs network I/O on the calling thread, so it is only called from doInBackground. A
	  * status other than 200 aborts the request and returns null, and any thrown exception is
	  * printed and also returns null. The client is closed in both cases.
	  */
	 public static String getWebString(final String url){
			
			String body = null;
			final HttpParams httpParams = new BasicHttpParams();		
	    	HttpConnectionParams.setConnectionTimeout(httpParams, 30000); 
	    	HttpConnectionParams.setSoTimeout(httpParams, 30000);
	    	HttpConnectionParams.setSocketBufferSize(httpParams, 65536);
	    	HttpClientParams.setRedirecting(httpParams, true);		
			final AndroidHttpClient client = AndroidHttpClient.newInstance("");
			final HttpGet getRequest = new HttpGet();		
		    try 
		    {
		    	URI uri = new URI(url);
		    	getRequest.setURI(uri);
		    	final HttpResponse response = client.execute(getRequest);							
		    	switch (response.getStatusLine().getStatusCode()) 
			        {
						case HttpStatus.SC_OK:
							final HttpEntity entity = response.getEntity();
							body = getHttpString (entity.getContent());
							break;
						default:
							getRequest.abort();	
			        }
		    } catch (final Exception e) {
		    	e.printStackTrace();
		    }		
		    client.close();
		    return body;
	    }

		/**
		 * Copies the stream in 4 KiB chunks until read reports -1, writing only positive lengths,
		 * then decodes with the platform default charset; a null stream returns null.
		 */
		protected static String getHttpString (final InputStream is) 
				throws IllegalStateException, IOException
		{
			String ret = null;
			if ( is != null )
			{
				final ByteArrayOutputStream baos = new ByteArrayOutputStream();			
		        final byte[] buffer = new byte[4 * 1024];
		        int len = 0;
		        baos.reset();
				do
				{
					len = is.read(buffer);
					if ( len > 0 )
						baos.write(buffer, 0, len);
				} while ( len >= 0 );
				baos.flush();			
				ret = new String (baos.toByteArray());
				baos.close();
			}
			return ret;	
		}
	 
	 public static class App{
		 public String icon ;
		 public String link ;
		 public String name ;
		 public String desc ;
	 }
	
	 class ViewHolder {
		ImageView tvChannelImage;
		TextView  tvName;
		TextView tvSub;
	}
	 
	private class MoreAppTask extends AsyncTask<String, Integer, String> {

	    protected String doInBackground(String... urls) {	    	
	      String html_context = getWebString(urls[0]) ;
	      return html_context;
	    }

	    protected void onProgressUpdate(Integer... progress) {
	    }

	    /**
	     * Runs on the UI thread, so appList changes and the notify happen there. After removing
	     * tabs, CR and LF, the body is split on '*' and read four fields at a time, e.g. 9 fields
	     * give two apps and the ninth is ignored. A null body from a failed download changes
	     * nothing and sends no notify.
	     */
	    protected void onPostExecute(String result) {
	       
	    	if ( result != null)
	    	{
	    		String pair = result.replace("\t", "");
	    		pair = pair.replace("\r","");
	    		pair = pair.replace("\n","");
	    		String[] item = pair.split("\\*");
	    		if(item != null){
	    			int count = item.length/4;
	    			for(int i = 0; i<count; i++){
	    				
	    				App app = new App();
	    				app.name = item[i*4];
	    				app.icon = item[i*4+1];
	    				app.link = item[i*4+2];
	    				app.desc = item[i*4+3];
	    			
	    				appList.add(app);
	    			}   			
	    		}
	    		notifyDataSetChanged();
	    	}
	    }
	}
}
