/*
 * Wraps an RMS record store of string values. The constructor opens or creates the store and seeds
 * "sound" as "1" on first use. readRecord always reads record 1.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

public class SaveStore {
		private RecordStore store;
		private String storeName = "realracin";
		
		public SaveStore() {
			try {
				store = RecordStore.openRecordStore(storeName,true);
				// A next ID below 2 means no record was ever added, so the seed becomes record 1,
				// the one readRecord returns.
				if(store.getNextRecordID()<2) {
					appendRecord("sound","1");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		public void appendRecord(String key,String value) {
			byte[] raw = value.getBytes();
			try {
				int id = store.addRecord(raw, 0, raw.length);
				System.out.println("id =" + id);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		public void updateRecord(String key,String value, int  index) {
			byte[] raw = value.getBytes();
			try {
				store.setRecord(index, raw, 0, raw.length);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		public String readRecord() {
			String str = "";
			try {
				byte[] raw = store.getRecord(1);
				str = new String(raw);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return str;
		}
}
