/*
 * Describes the audio table of the media store, extending the shared media columns with album,
 * artist, track and audio-kind flags. A static block first has AMediaTable reset the column list
 * and add the eight base media columns. It then appends seventeen audio columns, for twenty-five
 * in all. getColumns returns that list, constraints are a fixed sixteen-column list, and the
 * remaining lookups come from the base classes.
 */
package yco.android.content;

import android.net.Uri;
import android.provider.MediaStore.Audio;

import app.lib.db.Column;
import app.lib.db.ColumnList;

public class CMediaAudio extends AMediaTable {
	
	public static final Uri externalContentUri = Audio.Media.EXTERNAL_CONTENT_URI;
	/**
	 * Queries default to the external volume; internalContentUri covers the internal volume.
	 */
	public static final Uri defaultContentUri = externalContentUri;
	public static final Uri internalContentUri = Audio.Media.INTERNAL_CONTENT_URI;
	
	public static final Column albumColumn = new app.lib.db.TextColumn(Audio.Media.ALBUM, null);
	public static final Column albumIdColumn = new app.lib.db.IntegerColumn(Audio.Media.ALBUM_ID, null);
	public static final Column albumKeyColumn = new app.lib.db.TextColumn(Audio.Media.ALBUM_KEY, null); 	// Tokenised name
	public static final Column artistColumn = new app.lib.db.TextColumn(Audio.Media.ARTIST, null);
	public static final Column artistIdColumn = new app.lib.db.IntegerColumn(Audio.Media.ARTIST_ID, null);
	public static final Column artistKeyColumn = new app.lib.db.TextColumn(Audio.Media.ARTIST_KEY, null);
	public static final Column bookmarkColumn = new app.lib.db.IntegerColumn(Audio.Media.BOOKMARK, null);
	public static final Column composerColumn = new app.lib.db.TextColumn(Audio.Media.COMPOSER, null);	
	public static final Column durationColumn = new app.lib.db.IntegerColumn(Audio.Media.DURATION, null);	
	public static final Column isAlarmColumn = new app.lib.db.IntegerColumn(Audio.Media.IS_ALARM, null);
	public static final Column isMusicColumn = new app.lib.db.IntegerColumn(Audio.Media.IS_MUSIC, null);
	public static final Column isNotificationColumn = new app.lib.db.IntegerColumn(Audio.Media.IS_NOTIFICATION, null);
	public static final Column isPodcastColumn = new app.lib.db.IntegerColumn(Audio.Media.IS_PODCAST, null);
	public static final Column isRingtoneColumn = new app.lib.db.IntegerColumn(Audio.Media.IS_RINGTONE, null);
	public static final Column titleKeyColumn = new app.lib.db.TextColumn(Audio.Media.TITLE_KEY, null); // Tokenised name
	public static final Column trackColumn = new app.lib.db.IntegerColumn(Audio.Media.TRACK, null);
	public static final Column yearColumn = new app.lib.db.IntegerColumn(Audio.Media.YEAR, null);
	
	/**
	 * buildInsertSql fills this list during class initialization; getColumns returns it once it
	 * holds twenty-five columns.
	 */
	private static final ColumnList emptyProjection = ColumnList.createStatic();
	/**
	 * Sixteen columns: data, size, mime type, title, album, artist, composer, bookmark, duration,
	 * track, year and the five audio-kind flags.
	 */
	private static final ColumnList fullProjection = ColumnList.ofStaticColumns(dataColumn, sizeColumn, mimeTypeColumn, titleColumn, albumColumn, 
			artistColumn, composerColumn, bookmarkColumn, durationColumn, trackColumn, yearColumn, isAlarmColumn, isMusicColumn, isNotificationColumn, isPodcastColumn, 
			isRingtoneColumn);

	/**
	 * The same list object as fullProjection, not a copy; getConstraints returns it.
	 */
	private static final ColumnList defaultProjection = fullProjection;
	private static final ColumnList basicProjection = ColumnList.ofStaticColumns(dataColumn, sizeColumn, mimeTypeColumn, titleColumn, durationColumn, isAlarmColumn, isMusicColumn, isNotificationColumn, isPodcastColumn, isRingtoneColumn);
	private static final ColumnList summaryProjection = ColumnList.ofStaticColumns(titleColumn, artistColumn, albumColumn);
	
	/**
	 * Two distinct objects with the same table name. Both are created before the static block
	 * fills emptyProjection, which getColumns returns by reference.
	 */
	public static final AContentTable INSTANCE = new CMediaAudio(); 
	public static final AContentTable INSTANCE_ALT = new CMediaAudio(); 
	
	public CMediaAudio() {
		super("cp_media_audio");
	}
	
	@Override
	public ColumnList getColumns() {
		return emptyProjection;
	}
	
	@Override
	public ColumnList getConstraints() {
		return defaultProjection;
	}
	
	private static void buildInsertSql() {
		// getRowColumns calls resetColumns on the list before adding the id and seven shared media
		// columns, so it goes first and the audio columns follow.
		getRowColumns(emptyProjection);
		addColumn(albumColumn, emptyProjection);
		addColumn(albumIdColumn, emptyProjection);
		addColumn(albumKeyColumn, emptyProjection);
		addColumn(artistColumn, emptyProjection);
		addColumn(artistIdColumn, emptyProjection);
		addColumn(artistKeyColumn, emptyProjection);
		addColumn(bookmarkColumn, emptyProjection);
		addColumn(composerColumn, emptyProjection);	
		addColumn(durationColumn, emptyProjection);	
		addColumn(isAlarmColumn, emptyProjection);
		addColumn(isMusicColumn, emptyProjection);
		addColumn(isNotificationColumn, emptyProjection);
		addColumn(isPodcastColumn, emptyProjection);
		addColumn(isRingtoneColumn, emptyProjection);
		addColumn(titleKeyColumn, emptyProjection);
		addColumn(trackColumn, emptyProjection);
		addColumn(yearColumn, emptyProjection);
	}
	
	static {
		// Static initializers run in textual order, so every column field above is already set
		// when this block runs.
		buildInsertSql();
	}

}
