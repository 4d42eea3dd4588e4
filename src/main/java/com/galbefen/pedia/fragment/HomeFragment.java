/*
 * Reads a weight from a paired Bluetooth device over an RFCOMM serial socket and offers to open
 * the detail screen with it. Tapping the button runs findBT, openBT and sendData in that order.
 * findBT picks the bonded device by name, openBT connects, opens the streams and starts a
 * background reader, and sendData writes a newline-terminated request. The reader collects bytes
 * until a newline and then posts to the main thread, which shows and saves the rounded weight,
 * closes the connection and shows the post-data dialog. The stopWorker flag, the streams and the
 * data string are shared between the UI thread and the reader.
 */
package com.galbefen.pedia.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.galbefen.pedia.DetilUserDataActivity;
import com.galbefen.pedia.R;
import com.galbefen.pedia.model.UserData;
import com.galbefen.pedia.utils.AppPreferences;
import com.galbefen.pedia.utils.Formulas;
import com.galbefen.pedia.utils.Utils;
import com.loopj.android.http.AsyncHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;

public class HomeFragment extends Fragment {

	private TextView txtberat;
	/**
	 * Holds the last complete reading; the reader thread writes it and the Runnable it posts reads
	 * it on the main thread.
	 */
	private String data = "";
	/**
	 * Set to true once the streams are open and back to false after each received chunk has been
	 * processed.
	 */
	private boolean isBluetoothActive = false;
	private AppPreferences appPreferences;
	private AsyncHttpClient asyncHttpClient;
	private ProgressDialog dialog;
	private Button btncek;
	
	// Bluetooth communication attributes
	BluetoothAdapter mBluetoothAdapter;
	BluetoothSocket mmSocket;
	BluetoothDevice mmDevice;
	OutputStream mmOutputStream;
	InputStream mmInputStream;
	Thread workerThread;
	
	/**
	 * Holds the bytes of the reading in progress until its newline arrives; readBufferPosition is
	 * the next free index and goes back to 0 after each line.
	 */
	byte[] readBuffer;
	int readBufferPosition;
	int counter;
	/**
	 * The flag is volatile so that a true written by closeBT on the main thread is seen by the
	 * reader loop.
	 */
	volatile boolean stopWorker;
	
	public HomeFragment(){}
	
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appPreferences = new AppPreferences(getActivity());
		asyncHttpClient = new AsyncHttpClient();
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_home, container, false);
		txtberat = (TextView) rootView.findViewById(R.id.txtberat);
		btncek = (Button) rootView.findViewById(R.id.btncek);
		return rootView;
	}
	
	public void onActivityCreated(android.os.Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		btncek.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An IOException from connecting or writing ends the sequence early and is shown
				// as a toast with its message.
				try {
					findBT();
					openBT();
					sendData();
				} catch (Exception e) {
					Utils.showToast(getActivity(), e.getMessage());
				}
			}
		});
	};
	
	// Function untuk cari perangkat bluetooth
	
	void findBT() {
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mBluetoothAdapter == null) {
			Toast.makeText(getActivity(), "No bluetooth adapter available",
					Toast.LENGTH_LONG).show();
			return;
		}

		// The enable request is not awaited, so on a disabled adapter the bonded-device lookup
		// below runs straight away.
		if (!mBluetoothAdapter.isEnabled()) {
			Intent enableBluetooth = new Intent(
					BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableBluetooth, 0);
		}

		Set<BluetoothDevice> pairedDevices = mBluetoothAdapter
				.getBondedDevices();
		if (pairedDevices.size() > 0) {
			for (BluetoothDevice device : pairedDevices) {
				// Only a bonded device with exactly this name is taken, and the first match wins;
				// if none matches, mmDevice keeps its previous value.
				if ("Bluetooth_V3".equals(device.getName())){
					mmDevice = device;
					break;
				}
					
			}
		}

		Toast.makeText(getActivity(), "Bluetooth Device Found",
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Function untuk buka koneksi bluetooth
	 * 
	 * @throws IOException
	 */

	void openBT() throws IOException {
		UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"); // Standard
																				// SerialPortService
																				// ID
		mmSocket = mmDevice.createRfcommSocketToServiceRecord(uuid);
		try {
			mmSocket.connect();
		} catch (IOException e) {
			// The socket is closed before the exception is rethrown, so a failed connect leaves no
			// open socket behind, and the caller shows the error.
			mmSocket.close();
			throw e;
		}
		mmOutputStream = mmSocket.getOutputStream();
		mmInputStream = mmSocket.getInputStream();
		isBluetoothActive = true;
		// The reader starts before sendData writes the request, so it is already polling when the
		// reply comes.
		beginListenForData();
		Toast.makeText(getActivity(), "Bluetooth Opened", Toast.LENGTH_LONG)
				.show();
	}

	/**
	 * function untuk proses terima data dari perangkat via bluetooth
	 * 
	 */

	void beginListenForData() {
		// The Handler is created on the calling main thread, so the Runnables posted to it can
		// update views.
		final Handler handler = new Handler();
		stopWorker = false;
		readBufferPosition = 0;
		readBuffer = new byte[1024];
		workerThread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (!Thread.currentThread().isInterrupted()
						&& !stopWorker) {
					try {
						// available() does not block; when nothing has arrived, the loop simply
						// checks again.
						int bytesAvailable = mmInputStream.available();
						if (bytesAvailable > 0) {
							byte[] packetBytes = new byte[bytesAvailable];
							mmInputStream.read(packetBytes);
							for (int i = 0; i < bytesAvailable; i++) {

								byte b = packetBytes[i];
								// a reading ends with a newline, as sendData frames its message
								if (b == '\n') {
									// Only the collected bytes are copied. For example, '7', '2',
									// '.', '5' followed by a newline give readBufferPosition 4 and
									// data "72.5".
									byte[] encodedBytes = new byte[readBufferPosition];
									System.arraycopy(readBuffer, 0,
											encodedBytes, 0,
											encodedBytes.length);
									
									if(!data.equals("")){
										data = "";
									}
									data = new String(encodedBytes, "US-ASCII").trim();
									readBufferPosition = 0;
									handler.post(new Runnable() {
										public void run() {
											txtberat.setText(data);
											// The weight is stored rounded to an int, so "72.5" is
											// saved as 73 and "72.4" as 72.
											appPreferences.setWeight((int) Math.round(Double.parseDouble(data)));
											try {
												// Closing sets stopWorker, so the reader leaves its
												// loop once the current pass ends and each
												// connection delivers one reading.
												closeBT();
											} catch (IOException e) {
												Utils.printLog(e.getMessage());
											}
											showPostDataDialog(data);
										}
									});
								} else {
									readBuffer[readBufferPosition++] = b;
								}
							}
							isBluetoothActive = false; 
						}
					} catch (IOException ex) {
						// An IOException, including the one a read raises after the streams are
						// closed, stops the loop.
						stopWorker = true;
					}
				}
			}
		});

		workerThread.start();
	}

	/**
	 * proses buat kirim data dari android ke perangkat via bluetooth
	 * 
	 * @throws IOException
	 */

	void sendData() throws IOException {
		// The fixed request text "10" is sent with a trailing newline, and getBytes uses the
		// platform default charset.
		String msg = "10";
		msg += "\n";
		mmOutputStream.write(msg.getBytes());
		Toast.makeText(getActivity(), "Data Sent", Toast.LENGTH_LONG).show();
	}

	/**
	 * function untuk tutup koneksi si bluetooth
	 * 
	 * @throws IOException
	 */

	void closeBT() throws IOException {
		// stopWorker is set before the streams are closed, so the reader stops polling the streams
		// that are about to close.
		stopWorker = true;
		mmOutputStream.close();
		mmInputStream.close();
		mmSocket.close();
		Toast.makeText(getActivity(), "Bluetooth Closed", Toast.LENGTH_LONG)
				.show();
	}
	
	/**
	 * @param weight hasil penimbangan
	 * activty akan menampilkan dialog result untuk melanjutkan melakukan pengecekan
	 * terhadap data user berdasarkan hasil input parameter
	 * */
	private void showPostDataDialog(final String weight){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		alertDialogBuilder.setTitle("Post Data");
		alertDialogBuilder.setMessage("Do you want to see your weight analyze now?")
		.setCancelable(false)
		.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int id) {
						String currentDate = Utils.getCurrentDateTime();
						// The current date-time string is split at its spaces; the part before the
						// first space becomes the date, and the whole string becomes the stored
						// timestamp.
						String[] date = currentDate.split(" ");
						UserData userData = new UserData();
						userData.setAge(String.valueOf(Formulas.getAge(appPreferences.getBirthday())));
						userData.setDate(date[0]);
						userData.setDateStored(currentDate);
						// The record is built from preferences, so the weight is the rounded value
						// saved earlier: a reading of "72.5" is passed on as "73".
						userData.setHeight(appPreferences.getHeight());
						userData.setIdUser(appPreferences.getUserId());
						userData.setWeight(String.valueOf(appPreferences.getWeight()));
						DetilUserDataActivity.toDetilUserData(getActivity(), userData, true);
						dialog.dismiss();
					}
				})
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								dialog.cancel();
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

}
