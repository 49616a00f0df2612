/*
 * Shows the account's call history, fetched from a web CDR service, in a list. onNonceReceived
 * starts a CallLogLoadTask. The task builds the request URL from the configured template, a nonce,
 * and an MD5 digest of the nonce, username and stored password, then downloads the body off the UI
 * thread. parseCallLogJson turns the body into rows that a SimpleAdapter binds. When the server
 * answers with a nonce instead of errorCode "0", parsing passes that nonce back through
 * onNonceReceived for one more attempt. The nonce, host activity, callback and result lists are
 * static, so every instance shares them.
 */
package com.vx.ui.recents;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract.PhoneLookup;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivan.app.R;
import com.vx.ui.Home;
import com.vx.utils.SettingsStore;
import core.voip.client.data.callback.NonceCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class RecentsWebcdr extends Fragment implements NonceCallback {
	private View rootView;
	/**
	 * At most one of the list and the empty/loading text is visible at a time, because every path
	 * that shows one hides the other.
	 */
	ListView listView;
	TextView emptyTextView;
	/**
	 * This is static, so it is set by the latest onAttach and cleared in onDestroy. The static
	 * parsers use it as the Context for contact lookups.
	 */
	static Activity hostActivity;
	SettingsStore settings;
	long lastClickTime = 0;
	/**
	 * onResume clears this and broadcasts an update only when Home.callScreenActive is also true.
	 */
	boolean updatePending = false;
	
	// Live data holders
		static ArrayList<HashMap<String, String>> callLogList = new ArrayList<HashMap<String, String>>();
		static ArrayList<HashMap<String, String>> callLogResults;
		
		/**
		 * Registered in onCreateView for the package's WEBCDRUPDATE action and unregistered in
		 * onDestroy.
		 */
		BroadcastReceiver updateReceiver = new WebcdrUpdateReceiver(this);
		
		/**
		 * These row-map keys are bound by the adapter in onPostExecute to the remote-name, date,
		 * duration, number and cost views. The keys must stay distinct, and nameViewKey and
		 * dateViewKey differ only in letter case.
		 */
		public static String dateViewKey = "nameView";
		public static final String numberViewKey = "numberView";
		public static final String nameViewKey = "NameView";
		public static String durationViewKey = "durationView";
		public static String notesViewKey = "notesView";
		public static String costViewKey = "costview";
		/**
		 * Set true only when parseCallLogJson sees errorCode "0". onNonceReceived clears it before
		 * each load, and onPostExecute fills the list only while it is true.
		 */
		static boolean callStatusSuccess;	
	
		/**
		 * An empty value means no nonce is held, and CallLogLoadTask then generates an 8-character
		 * one. A successful parse or onDestroy empties it again, and a server challenge replaces
		 * it.
		 */
		private static String nonce = "";
		private static final int NONCE_LENGTH = 8;
		/**
		 * Set to the latest instance in onCreateView and cleared in onDestroy. parseCallLogJson
		 * calls it when the server returns a nonce.
		 */
		private static NonceCallback nonceCallback;
		// Set while a request answers the server's nonce: a second challenge then ends the exchange.
		private static boolean nonceAnswered;

	/**
	 * Returns the contact display name for a phone number. It returns the number unchanged when
	 * the query finds no row, and "" when the resolver returns no cursor. It starts with the
	 * legacy Contacts.Phones filter URI and "name" column, then switches to
	 * ContactsContract.PhoneLookup's CONTENT_FILTER_URI and DISPLAY_NAME by reflection when that
	 * class exists; any reflection failure keeps the legacy pair.
	 */
	public static String lookupContactName(String number, Context context) {
		Uri uri = android.provider.Contacts.Phones.CONTENT_FILTER_URL;		
		String[] projection = new String[] { "name" };
		try {
			Class<?> contactsContractPhoneLookupClass = Class
					.forName("android.provider.ContactsContract$PhoneLookup");
			Field uriField = contactsContractPhoneLookupClass
					.getField("CONTENT_FILTER_URI");
			// The field is static, so the argument passed to get is ignored.
			uri = (Uri) uriField.get(uri);
			projection = new String[] { PhoneLookup.DISPLAY_NAME };
		} catch (Exception e) {
			/* Do nothing */
		}
		// The number is URI-encoded and appended as the filter path segment, so "+4930" becomes
		// "%2B4930".
		Uri lookupUri = Uri.withAppendedPath(uri, Uri.encode(number));
		Cursor contactData = context.getContentResolver().query(lookupUri, projection, null, null, null);
		if (contactData != null) {
			if (contactData.moveToFirst()) {
				// Column 0 is the single projected name column.
				number = contactData.getString(0);
			}
			contactData.close();
		} else {
			number = "";
		}
		return number;
	}

	/**
	 * Returns the data of the element's first child when that child is a text or CDATA node, and
	 * "?" otherwise, including when the element has no children. A null element throws
	 * NullPointerException.
	 */
	public static String getElementText(Element e) {
		Node nodeValue = e.getFirstChild();
		if (nodeValue instanceof CharacterData) {
			return ((CharacterData) nodeValue).getData();

		}
		return "?";
	}
	/**
	 * Parses the server's JSON into row maps in the shared callLogList. On errorCode "0" it clears
	 * the nonce, sets callStatusSuccess and adds one row per data entry. On any other code, unless
	 * a nonce was already answered, it stores the server's nonce and hands it to the callback.
	 * Malformed input or a missing field is printed and caught. Rows added before the failure
	 * remain, and the returned list is always non-null.
	 */
	public static ArrayList<HashMap<String, String>> parseCallLogJson(String data) {
		callLogList.clear();
		try {			
				JSONObject jobject = new JSONObject(data);	
				String errorCode = jobject.getString("errorCode");
				Log.i("RecentsWebcdr", "API succes code: " + errorCode );
				// errorCode is compared as a string, so "0" means success and any other value is
				// treated as a challenge.
				if (errorCode.equalsIgnoreCase("0")) {
					nonce = "";    
					callStatusSuccess = true;
					JSONArray jArray = jobject.getJSONArray("data");	
					int callLogSize = jArray.length();		
					for (int i=0; i < callLogSize; i++) { 
						HashMap<String, String> item = new HashMap<String, String>();
						JSONObject callLogObj = jArray.getJSONObject(i);
						String callerNumber = callLogObj.getString("dialed_no");	
			            String date = callLogObj.getString("connect_time");			             
			            String duration = callLogObj.getString("duration");            
			            // duration is whole seconds, so 125 gives 2 minutes and 5 seconds, shown
			            // as "02 : 05", and 6000 gives "100 : 00".
			            int minDuration = Integer.parseInt(duration) / 60;
			            int secDuration = Integer.parseInt(duration) % 60;
			            // "mm : ss" in whole minutes, each part padded to at least two digits
			            duration = (minDuration < 10 ? "0" : "") + minDuration + " : "
			            		+ (secDuration < 10 ? "0" : "") + secDuration;
			            
			            String call_cost = callLogObj.getString("call_cost");
			            
		                // Unlike parseCallLogXml, an empty lookup result is stored as it is, with
		                // no fallback to the number.
		                item.put(RecentsWebcdr.nameViewKey, lookupContactName(
		    					callerNumber, hostActivity));
		                item.put(RecentsWebcdr.numberViewKey, callerNumber);					              
		                item.put(RecentsWebcdr.dateViewKey, date);					               
		                item.put(RecentsWebcdr.durationViewKey, duration);
		                item.put(RecentsWebcdr.costViewKey, call_cost);
						callLogList.add(item);
			        }     
				} else if (!nonceAnswered) {
					nonce = jobject.getString("nonce");
					Log.i("RecentsWebcdr", "nounce value: " + nonce );
					// When reached from onPostExecute, this runs on the UI thread, where
					// onNonceReceived can start the next CallLogLoadTask.
					nonceCallback.onNonceReceived(nonce);
				}										
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The rows end up in the reverse of the server's order, and the reversal runs on every
		// path, including after a caught exception.
		Collections.reverse(callLogList);		
		return callLogList;
	}
	// MD5 digest of the input as a 32-digit hexadecimal string
	public static String computeMd5(String input) {
		// null is returned only if the MD5 algorithm is unavailable.
		String stringHex = null;
		try {	
			Log.i("RecentsWebcdr", "Before md5Generator");
				MessageDigest md = MessageDigest.getInstance("MD5");
				md.update(input.getBytes(StandardCharsets.UTF_8));
				// Signum 1 reads the digest as a positive number. The loop restores the leading
				// zeros that toString drops, so a digest whose first byte is 0x0A gives hex that
				// starts with "0a".
				BigInteger i = new BigInteger(1, md.digest());
				stringHex = i.toString(16);
				while(stringHex.length() < 32) {
					stringHex = "0" + stringHex;
				}
			} 
			catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
			Log.i("RecentsWebcdr", "After md5Generator string: " + stringHex );
			return stringHex;
			}


	/**
	 * Builds rows from an XML body of call elements, reading their number, callStartDate,
	 * callStartTime and durationCost children. Unlike the JSON parser, it stores no cost, keeps
	 * document order and returns null on any failure. A missing child makes getElementText throw,
	 * which ends the whole parse with null.
	 */
	public static ArrayList<HashMap<String, String>> parseCallLogXml(
			String response) {
		callLogList.clear();
		try {
			final DocumentBuilder db = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			final InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(response));
			Document document = db.parse(is);
			NodeList calls = document.getElementsByTagName("call");
			for (int i = 0; i < calls.getLength(); i++) {
				Element call = (Element) calls.item(i);
				HashMap<String, String> map = new HashMap<String, String>();
				Element number = (Element) call.getElementsByTagName("number")
						.item(0);
				String numberValue = lookupContactName(
						getElementText(number), hostActivity);
				// An empty lookup result, which means the resolver gave no cursor, falls back to
				// the raw number for the name column.
				if (numberValue.equalsIgnoreCase("")) {
					numberValue = getElementText(number);
				}
				map.put(RecentsWebcdr.nameViewKey, numberValue);
				// This reads the same first number element again, this time for the number column.
				Element numberEndPt = (Element) call.getElementsByTagName(
						"number").item(0);
				map.put(RecentsWebcdr.numberViewKey,
						getElementText(numberEndPt));
				Element startDateHolder = (Element) call.getElementsByTagName(
						"callStartDate").item(0);
				String startDateValue = getElementText(startDateHolder);
				Element startTimeHolder = (Element) call.getElementsByTagName(
						"callStartTime").item(0);
				String startTimeValue = getElementText(startTimeHolder);
				// The date and the time are joined with two spaces.
				String date = startDateValue + "  " + startTimeValue;
				map.put(RecentsWebcdr.dateViewKey, date);
				Element duration = (Element) call.getElementsByTagName(
						"durationCost").item(0);
				String durationValue = getElementText(duration);
				map.put(RecentsWebcdr.durationViewKey, durationValue);
				callLogList.add(map);
			}
		} catch (Throwable t) {
			t.printStackTrace();
			return null;
		}
		return callLogList;
	}
	
	/**
	 * Posts a ShowMessageRunnable to the host activity's UI thread, so hostActivity must be set,
	 * which holds between onAttach and onDestroy.
	 */
	final void showOnUiThread(String message) {
		hostActivity.runOnUiThread(new ShowMessageRunnable(this, message));
	}  
	
	/**
	 * Returns the local date-time daysAgo days back, formatted as yyyy-MM-dd HH:mm:ss and
	 * URL-encoded, so the space becomes "+" and each colon becomes "%3A". If encoding throws, the
	 * unencoded text is returned.
	 */
	String getDateDaysAgo(int daysAgo) {
	    Calendar cal = Calendar.getInstance();      
	    // Calendar.add on DAY_OF_MONTH rolls back across month and year boundaries, so 40 days
	    // back always lands in an earlier month.
	    cal.add(Calendar.DAY_OF_MONTH, -daysAgo);
	    Date dateBefore = cal.getTime();
	    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    String dateBeforeStr = df.format(dateBefore);
	    System.out.println("date before "+ dateBeforeStr);	    
	   
	    try {
	    	dateBeforeStr = URLEncoder.encode(dateBeforeStr,"utf-8"); 
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}		
	    return dateBeforeStr;
	}

	//-------------------------------------------------------------
	public class CallLogLoadTask extends AsyncTask<String, String, String> {
		/**
		 * Runs off the UI thread. The uri argument is ignored, and the URL template is read from
		 * the WebCdrUrl setting. Returns the body with its line breaks removed, or null on any
		 * failure.
		 */
		@Override
		protected String doInBackground(String... uri) {
			HttpURLConnection conn = null;			
			StringBuilder response = new StringBuilder();
			String webcdrResponse;
			String webcdrUrl = settings.getString("WebCdrUrl");
			
			try {	
				// A nonce is generated only when none is held, so a nonce that onNonceReceived
				// stored from the server is sent back unchanged.
				if(nonce.equals("")) {
					String randomString = generateRandomString(NONCE_LENGTH);
					nonce = randomString;
					Log.i("RecentsWebcdr", "doInBackground nounce randomString value: " + nonce );
				}
				String curtime = currentDateEncoded();
				// The request window runs from 40 days ago to now.
				String fromDate = getDateDaysAgo(40);
				String username = settings.getString("login_username");				
				String passwordMd5 = settings.getString("login_password");		
				// The digest covers the nonce, the username and the stored password concatenated
				// in that order, so nonce "AB12CD34", user "u" and stored value "p" hash the text
				// "AB12CD34up".
				String passwordDigest = computeMd5(nonce + username + passwordMd5);
				
				// The template's tokens are literal substrings replaced in sequence. Each "zz"
				// becomes "&"; then u1s1er, p1w1d, date1, date2, curtime and nonce1 receive the
				// encoded username, the digest, the from-date, the current time twice, and the
				// nonce.
				String replacedPhpCdr = webcdrUrl.replace("zz","&");	
				String cdrURL = replacedPhpCdr.replace("u1s1er",URLEncoder.encode(username,"utf-8")).trim().replace("p1w1d",passwordDigest).
						replace("date1",fromDate).replace("date2",curtime).replace("curtime",curtime).replace("nonce1",nonce);
				
				Log.i("RecentsWebcdr", "doInBackground nounce value: " + nonce );
				System.out.println("voc_rec for webcdr"+ cdrURL);
				URL url = new URL(cdrURL);
				conn = (HttpURLConnection) url.openConnection();
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				conn.setRequestMethod("GET");

				conn.setDoInput(true);
				// getResponseCode performs the request, and its status is only printed. An error
				// status surfaces as an IOException from getInputStream, which leads to a null
				// return.
				System.out.println("response code Status code:" + conn.getResponseCode());
				InputStream in = conn.getInputStream();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(in));

				String line;
				while ((line = reader.readLine()) != null) {
					response.append(line);
				}
				reader.close();
				webcdrResponse = response.toString();
				System.out.println("Response: " + webcdrResponse);
				return webcdrResponse;

			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The connection is disconnected on every path, including success.
				if (conn != null)
					conn.disconnect();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);
			if (!isAdded())
				return;
			System.out.println("webcdr result " + response);
			callLogResults = parseCallLogJson(response);
			Log.i("RecentsWebcdr", "isCallStatusSuccess value: " + callStatusSuccess );
			if (callStatusSuccess) {
				// A successful but empty result shows the no-recents message instead of an empty
				// list.
				if (callLogResults == null || callLogResults.size() == 0) {
					listView.setVisibility(View.GONE);
					emptyTextView.setText(getResources().getString(
							R.string.norecents_message));
					emptyTextView.setVisibility(View.VISIBLE);
				} else {
					// The adapter binds the shared list directly, so a later parse that refills
					// callLogList changes the data behind it.
					SimpleAdapter adapter = new SimpleAdapter(hostActivity,
							callLogResults,
							R.layout.aa_calllog__item,
							new String[] { RecentsWebcdr.nameViewKey, RecentsWebcdr.dateViewKey,
									RecentsWebcdr.durationViewKey, RecentsWebcdr.numberViewKey, RecentsWebcdr.costViewKey }, new int[] {
									R.id.textView_remote, 
									R.id.textView_date,
									R.id.textView_duration,
									R.id.textView_remote_number,
									R.id.textView_cost});	
					listView.setVisibility(View.VISIBLE);											
					listView.setAdapter(adapter);
					emptyTextView.setVisibility(View.GONE);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			listView.setVisibility(View.GONE);
			emptyTextView.setVisibility(View.VISIBLE);
			emptyTextView.setText("Call Logs Loading...");
		}
	}
	//-----------------------------------------------------------------
	
	public String generateRandomString(int length) {
	    // SecureRandom picks each character uniformly from 36 digits and uppercase letters, so
	    // length 8 gives 36^8 possible values.
	    Random random = new SecureRandom();
	    final String PW_LETTERS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	    StringBuilder builder = new StringBuilder(length);
	    // "for each character in the result"...
	    for (int i = 0; i < length; i++) {
	        // get a random character from the string of PW_LETTERS
	        char c = PW_LETTERS.charAt(random.nextInt(PW_LETTERS.length()));
	        // add the random character to the result 
	        builder.append(c);
	    }

	    return builder.toString();
	}
	
	/**
	 * Formats the current moment the same way as getDateDaysAgo and URL-encodes it. The result
	 * fills both the date2 and curtime tokens.
	 */
	String currentDateEncoded() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String curTime = sdf.format(new Date());
		System.out.println("date current "+ curTime);
		try {
			curTime = URLEncoder.encode(curTime,"utf-8"); 
			System.out.println("date current 2  "+ curTime);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}	    		  
	    return curTime;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The activity is stored statically so the static parsers can reach it, and a later attach
		// of another instance overwrites it.
		hostActivity = activity;
		Log.i("RecentFragment", "Called onAttach");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("RecentFragment", "Called onCreateView ");
		// The view is inflated and wired only once per instance, so a repeat onCreateView returns
		// the same root and does not register the receiver or callback again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_recents, container,
					false);

			// Attach to UI elements.
			listView = rootView.findViewById(R.id.recents_listview);
			emptyTextView = rootView
					.findViewById(R.id.norecents_found_tv);
			settings = SettingsStore.getInstance(hostActivity
					.getApplicationContext());

			// Receive updates
			try {
				hostActivity.registerReceiver(updateReceiver,
						new IntentFilter(Home.APP_PACKAGE + ".WEBCDRUPDATE"));
				// This is set only if registerReceiver does not throw; otherwise nonceCallback
				// keeps its previous value.
				nonceCallback = this;				
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Setup listener
			listView.setOnItemClickListener(new CallLogItemClickListener(this));
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			nonce = "";
			if (updateReceiver != null)
				hostActivity.unregisterReceiver(updateReceiver);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		hostActivity = null;
		nonceCallback = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A deferred update goes out as the WEBCDRUPDATE broadcast that updateReceiver listens
		// for, but only when both the call-screen flag and updatePending are set.
		if (Home.callScreenActive && updatePending) {
			Log.i("RecentsFragment", "isCallingSreenCalled");
			updatePending = false;
			Intent broadCastIntent = new Intent(Home.APP_PACKAGE
					+ ".WEBCDRUPDATE");
			hostActivity.sendBroadcast(broadCastIntent);
		}
		Log.i("RecentsFragment", "dialer:RecentsFragmentonResume");
		// Hides the soft keyboard for whichever view has focus on resume.
		View view = hostActivity.getCurrentFocus();
		if (view != null) {
		    InputMethodManager imm = (InputMethodManager)hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@Override
	public void onNonceReceived(String nonce) {
		Log.i("RecentsWebcdr", "getNonceValueFromServer called nonce value: " + nonce );
		RecentsWebcdr.nonce = nonce;
		nonceAnswered = !nonce.equals("");
		String registrationStatus = settings.getString("Registration").trim();
		if(registrationStatus.equalsIgnoreCase("Ready to Call")){
			String webcdr = settings.getString("WebCdrUrl");
			// The call-screen flag is cleared before the load, so onResume will not send a
			// deferred update for it.
			Home.callScreenActive = false;
			System.out.println("webcdr" + webcdr);
			if (!webcdr.equalsIgnoreCase("")) {
				// Cleared so that onPostExecute shows rows only after parseCallLogJson reports
				// success for this load.
				callStatusSuccess = false;
				new CallLogLoadTask().execute(webcdr);
			} else {
				Toast.makeText(hostActivity, "Unable to get call logs", Toast.LENGTH_SHORT).show();
			}
		} else {
			listView.setVisibility(View.GONE);
			emptyTextView.setVisibility(View.VISIBLE);
			emptyTextView.setText(getResources().getString(
					R.string.norecents_message));
			Toast.makeText(hostActivity, "Please Register", Toast.LENGTH_SHORT).show();
		}
	}
}
