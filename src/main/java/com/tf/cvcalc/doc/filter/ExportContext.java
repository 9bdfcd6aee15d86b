package com.tf.cvcalc.doc.filter;

import com.tf.cvcalc.ctrl.filter.ExportFilter;
import com.tf.cvcalc.doc.FilterSettings;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.io.DataStorage;
import com.tf.io.XFile;

import java.io.File;
import java.io.OutputStream;
import java.util.Hashtable;

/**
 * Contain export filter information.
 * Export filter use this information when export.
 */
public class ExportContext {

	/** no use sheet */
	public static final int MODE_NONE = 0;
	
	/** use only one sheet */
	public static final int MODE_SHEET = 1;
	
	/** use all sheet */
	public static final int MODE_BOOK = 2;
	
	public static final String LIMIT_KEY = "limit";
	
	public static final String PREFIX_URL_KEY = "prefixUrl";
	
	public static final String AUTO_SAVE_KEY = "autoSave";
	
	/** document */
	private Workbook document;
	
	/** sheet index of export */
	private int sheetIndex = -1;
	
	/** the range of filtered data */
	private FilterSettings filterRange;
	
	private String title;
	
	private String subject;
	
	private boolean enabled;
	
	private int mode;
	
	private boolean forceFull;
	
	private String prefix;
	
	private int limit;
	
	private DataStorage storage;
	
	private Hashtable properties;
	
	private OutputStream outputStream;
	
	private File tempFile;
	
	private XFile file;
	
	private boolean compressed;
	
    private String tempName;
    
    private ExportFilter filter;
	
	/**
	 * Constructor
	 */
	public ExportContext(final XFile file) {
		// Every constructor creates properties. Hashtable rejects null keys and values with a
		// NullPointerException.
		properties = new Hashtable(3);
		this.file = file;
	}
	
	/**
	 * No document is set here, so mode stays 0 (MODE_NONE).
	 */
	public ExportContext(final XFile file, final ExportFilter filter) {
		properties = new Hashtable(3);
		this.file = file;
		this.filter = filter;
	}
	
	public ExportContext(final Workbook model, final XFile file) {
        this(file);
		this.document = model;
        // model must be non-null, because initMode reads its sheets.
        initMode(model);
	}
	
	/**
	 * @param model
	 */
	private void initMode(Workbook model) {
	    // One sheet gives MODE_SHEET. Three sheets, where the first is not type 2, give MODE_SHEET
	    // only when the first sheet is non-default and the other two are default. Other
	    // three-sheet cases leave mode untouched, which is 0, the same as MODE_NONE.
	    int sheetCount = model.getSheetCount();
        if(sheetCount == 1) {
            mode = MODE_SHEET;
        } else if(sheetCount == 3 
                && model.getSheet(0).getSheetType() != 2) {
            if(isNonDefaultSheet(model.getSheet(0), 1)
                    && !isNonDefaultSheet(model.getSheet(1), 2)
                    && !isNonDefaultSheet(model.getSheet(2), 3)) {
                mode = MODE_SHEET;
            }
        } else {
            mode = MODE_NONE;
        }

	}

	/**
	 * Constructor
	 */
	public ExportContext(final Workbook model, final OutputStream outputStream) {
		this.document = model;
		properties = new Hashtable(3);
		this.outputStream = outputStream;
		
		this.initMode(model);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public Workbook getDocument() {
		return document;
	}

	/**
	 * get file path
	 * @return file path
	 */
	public String getFilePath() {
		// Returns an empty string when no file was given, as with the stream constructor.
		return (file != null)?file.getAbsolutePath(): "";
	}

	/**
	 * set title
	 * @param title string
	 */
	public void setTitle(final String title) {
		this.title = title;
	}
	
	/**
	 * Returns {@link FilterSettings}
	 * @return the filter range
	 */
	public FilterSettings getFilterRange() {
		return this.filterRange;
	}
	
	/**
	 * Set {@link FilterSettings}
	 */
	public void setFilterRange(FilterSettings range) {
		this.filterRange = range;
	}
	
	/**
	 * get sheet index
	 * @return index index of exporting sheet
	 */
	public int getSheetIndex() {
		// -1 until set.
		return this.sheetIndex;
	}
	
	/**
	 * set sheet index
	 * @param sheetIndex index of exporting sheet
	 */
	public void setSheetIndex(int sheetIndex) {
		this.sheetIndex = sheetIndex;
	}

	public boolean isForceFull() {
		return forceFull;
	}

	public void setForceFull(boolean forceFull) {
		this.forceFull = forceFull;
	}
	
	/**
	 * Check whether modeled spread sheet is non-default or not
	 * @param s
	 * @param index
	 * @return true if the sheet has content or a non-default name
	 */
	private static boolean isNonDefaultSheet(Sheet s, int index) {
        // index is 1-based, so sheet 0 is compared with "Sheet1". A sheet is default only with no
        // cell blocks, shapes or objects and that exact name.
        if(s.getCellBlocks().getCount() > 0) {
            return true;
        } else if(s.getShapes().getShapeCount() > 0) {
            return true;
        } else if(s.getObjectCount() > 0) {
            return true;
        } else if(!s.getName().equals("Sheet" + index)){
            return true;
        }
        return false;
	}

	/**
	 * Get prefix
	 * @return prefix string
	 */
	public String getPrefix() {
		return prefix;
	}

	/**
	 * Set prefix
	 * @param prefix
	 */
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public OutputStream getOutputStream() {
		return outputStream;
	}


	/**
	 * Get limit size
	 * @return limit size
	 */
	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}
	
	public void putProperty(Object key, Object value) {
		this.properties.put(key, value);
	}
	
	public Object getProperty(Object key) {
		return this.properties.get(key);
	}
	
	/**
	 * Set storage
	 * @param storage
	 */
	public void setStorage(DataStorage storage) {
		this.storage = storage;
	}
	
	/**
	 * Get storage
	 * @return storage
	 */
	public DataStorage getStorage() {
		return storage;
	}
	/**
	 * get file
	 * @return XFile
	 */
	public XFile getFile() {
		return file;
	}
	
	public void setFile(XFile file) {
		this.file = file;
	}
	
	/**
	 * set TempName
	 * @param tmpName
	 */
	public void setTempName(String tmpName) {
		this.tempName = tmpName;
	}

	/**
	 * get TempName
	 * @return String tmpName
	 */
	public String getTempName() {
		return tempName;
	}

	/**
	 * get TempFile
	 * @return File
	 */
	public File getTempFile() {
		return tempFile;
	}

	/**
	 * set TempFile
	 * @param tempFile
	 */
	public void setTempFile(File tempFile) {
		this.tempFile = tempFile;
	}

    /**
     * get calc export filter instance.
     * 
     * @return ExportFilter
     */
    public ExportFilter getFilter() {
        return this.filter;
    }

	public boolean isCompressed() {
		return compressed;
	}

	public void setCompressed(boolean compressed) {
		this.compressed = compressed;
	}
}
