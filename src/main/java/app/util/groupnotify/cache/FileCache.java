/*
 * Keyed object cache held in memory and mirrored as one JSON file per key in a directory. The
 * constructor starts a background load that parses every file into memory. Reads hit only memory,
 * so entries can be missing until that load finishes. put updates memory at once and writes the
 * file in the background. All map access synchronizes on the map itself.
 */
package app.util.groupnotify.cache;

import android.os.AsyncTask;
import android.util.Log;

import app.util.FileUtil;
import app.util.ResultCallback;

import cn.fenberel.library.base.support.GsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class FileCache<E> {
	static final String TAG="a";
	private ResultCallback<E> type;
	private File dir;
	private Map<String,E> memory=new HashMap<>();
	public FileCache(File dir, ResultCallback<E> type) {
		if(!dir.exists()) {
			// mkdir creates only the last level; if the parent is missing it fails and the
			// directory check below throws.
			boolean mkdirs=dir.mkdir();
			Log.i(TAG,"mkdir "+dir.getAbsolutePath()+" "+mkdirs);
		}
		// Also throws when the path is an existing regular file.
		if(!dir.isDirectory()) {
			throw new IllegalArgumentException("文件必须是目录");
		}
		this.dir=dir;
		this.type=type;
		loadAll();
	}
	
	private void loadAll() {
		// 从文件目录读取所有E，并存入memory
		new LoadTask().execute();
	}
	
	public E get(String key) {
		synchronized(memory) {
			return memory.get(key);
		}
	}
	
	/**
	 * The key is used directly as the file name. A null value removes the key from memory but
	 * still writes a file with empty content.
	 */
	public void put(String key,E e) {
		synchronized(memory) {
			memory.remove(key);
			if(e!=null)memory.put(key,e);
		}
		File file=new File(dir,key);
		try {
			// The empty file is created before the background write fills it.
			if(!file.exists())file.createNewFile();
			// 异步写入文件
			new WriteTask(file.getAbsolutePath(),e).execute();
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private class WriteTask extends  AsyncTask<Void, Void, Void>{
		String path;
		E value;
		
		WriteTask(String path,E value) {
			this.path=path;
			this.value=value;
		}
		
		@Override
		protected Void doInBackground(Void... voids) {
			try {
				FileUtil.writeBytes((value==null?"":GsonUtils.toJson(value)).getBytes(), path);
			} catch (Exception e) {
				Log.e(TAG,"异步保存文件缓存失败："+e.getMessage());
			}
			return null;
		}
	}
	
	private class LoadTask extends AsyncTask<Void, Void, Void>{
		@Override
		protected Void doInBackground(Void... voids) {
			String[] files=dir.list();
			// list returns null if the directory cannot be read, leaving memory as put left it.
			if(files==null)return null;
			for(int i=0;i<files.length;i++){
				try {
                    String json=FileUtil.readString(new File(dir,files[i]).getAbsoluteFile());
                    E e=GsonUtils.fromJsonWithType(json,type); // 根据type获取类型
                    synchronized(memory) {
                        // Keys already put during loading are kept, so older disk contents never
                        // replace newer values.
                        if(e!=null&&!memory.containsKey(files[i]))memory.put(files[i],e);
                    }
                } catch (Throwable t) {
                    Log.e(TAG,"异步读取文件缓存失败："+t.getMessage());
                }
			}
			return null;
		}
	}
}
