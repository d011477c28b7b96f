/*
 * Writes semicolon-delimited CSV files into one temporary folder, zips files there and deletes
 * them afterwards. Rows come from objects via reflection: the header lists field names and each
 * row holds quoted field values. Delimiter, quoting, null value and encoding come from protected
 * hooks that a subclass can override. Batch export fetches data in chunks of ids and appends every
 * chunk to one file, writing the header only when that file is newly created. After zipping,
 * findZipFilesForCleanup returns the entry names plus the zip's own name, ready for
 * cleanupTempFolderOfFiles.
 */
package com.lorrovik.dl.fileutils;

import com.lorrovik.dl.util.LOG;
import com.lorrovik.dl.util.PartitionUtil;
import com.lorrovik.dl.utils.CSVUtils;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.slf4j.Logger;

/**
 * Service to create files like csv, zip. Also, files can be cleaned up after
 * creating zip files.
 */
@SuppressFBWarnings({"PATH_TRAVERSAL_IN", "PATH_TRAVERSAL_OUT"})
public class GenerateFilesService {

	private static final Logger logger = LOG.get();

	protected static final String SEMICOLON_DELIMITER = ";";
	protected static final Character NEW_LINE = '\n';
	protected static final Character STRING_WRAPPER = '\"';
	// This is how a quote inside a value is escaped: each " becomes "".
	protected static final String DOUBLE_QUOTES = "\"\"";
	protected static final String EMPTY_STRING = "";
	
	public static final String TIMESTAMP_FORMAT = "yyyyMMddHHmmss";
	public static final String DATE_FORMAT = "yyyyMMdd";
	public static final Charset ENCODING_UTF_8 = StandardCharsets.UTF_8;
	// This is the largest number of ids passed to the fetch function in one call of
	// writeCsvFileInBatches.
	public static final int EXPORT_BATCH_SIZE = 2000;


	private final Path tempFolderPath;

	// The folder is created if absent. A failure is only logged, so the error surfaces later when
	// files are written rather than here.
	public GenerateFilesService(Path tempFolderPath) {
		this.tempFolderPath = tempFolderPath;
		try {
			Files.createDirectories(tempFolderPath);
		} catch (IOException e) {
			logger.error("Cannot create folder with path : " + tempFolderPath, e);
		}
	}

	// An existing file is kept as it is and only logged; nothing is truncated.
	public File createFile(String baseFileName) throws IOException {
		String filePath = tempFolderPath.toString() + File.separator + baseFileName;
		File file = new File(filePath);
		createNewFile(file);
		return file;
	}

	private boolean createNewFile(File file) throws IOException {
		boolean created = file.createNewFile();
		if (!created) {
			logger.info("File {} already exist", file.getName());
		}
		return created;
	}

	/**
	 * Create a CSV file in batches.
	 *
	 * @param fileName   The name for the output file
	 * @param ids        The primary ids which will be split into batches in order
	 *                   to limit the amount of records processed at a time
	 * @param dataFetch  A function which translates a list of ids into a data
	 *                   snapshot
	 *
	 */
	public File writeCsvFileInBatches(String fileName, List<Long> ids,
			Function<List<Long>, List<?>> dataFetch) throws IOException {

		File csvFile = null;
		// With 4500 ids the fetch runs three times, for 2000, 2000 and 500 ids. Empty results are
		// skipped. The first non-empty batch creates the file, and later batches pass that file
		// back so no second header is written.
		for (List<Long> idBatch : PartitionUtil.partition(ids, EXPORT_BATCH_SIZE)) {
			List<?> dataBatch = dataFetch.apply(idBatch);
			if (!dataBatch.isEmpty()) {
				csvFile = createAndWriteObjectsToCsvFile(dataBatch, fileName, csvFile);
			}
		}
		// This is reached when ids is empty or every batch fetched nothing, and the file returned
		// then has no header.
		if (csvFile == null) {
			// Fallback: return an empty file
			return createFile(fileName);
		}
		return csvFile;
	}

	// Unlike createFile, any existing file is deleted first, so the result is always empty.
	public File createNewFileWithOverwrite(String baseFileName) throws IOException {
		Path filePath = Paths.get(tempFolderPath.toString() + File.separator + baseFileName);
		Files.deleteIfExists(filePath);
		Files.createFile(filePath);
		return filePath.toFile();
	}

	/**
	 * Generate a CSV file and saves the provided table rows.
	 *
	 * @param tableRows   List of objects which will be converted into a
	 *                    delimited string
	 * @param baseFileName The name the file will be saved as
	 * @param csvFile     File instance to write data into. If not given a new one
	 *                    gets created. Not present on first file creation
	 */
	public <T> File createAndWriteObjectsToCsvFile(List<T> tableRows, String baseFileName, File csvFile)
			throws IOException {
		String filePath = tempFolderPath.toString() + File.separator + baseFileName;

		File file = csvFile;
		// On a first call the header is written only if createNewFile really created the file. If
		// a file of that name already exists, rows are appended to it without a header.
		if (file == null) {
			file = new File(filePath);
			if (createNewFile(file)) {
				addHeaderToFile(tableRows, filePath);
			}
		}
		// Rows always go to the path built from baseFileName. A passed csvFile only decides
		// whether creation and the header are skipped.
		addContentToFile(tableRows, filePath);

		return file;
	}

	/**
	 * Appends the given rows to the file.
	 */
	public <T> void addContentToFile(List<T> tableRows, String filePath) throws IOException {
		if (tableRows == null || tableRows.isEmpty()) {
			return;
		}

		// The file is opened in append mode and created if needed. All rows are built in memory
		// and written in one call.
		try (Writer writer = appendingWriter(filePath, getEncoding())) {
			StringBuilder csvFileContent = new StringBuilder();

			// Every row is read with the field list of the first row.
			List<Field> classFields = CSVUtils.getSortedFieldsForObject(tableRows.get(0));
			for (T tableRow : tableRows) {

				String dataRow = CSVUtils.generateDataRowFromTableRow(tableRow, classFields,
						this.getRowDelimiter(),
						this::convertValueForCSV,
						this::getValueForFieldValueNull
						);

				// Each row ends with \n whatever the platform.
				csvFileContent.append(dataRow).append(NEW_LINE);
			}
			writer.write(csvFileContent.toString());
		}
	}

	/**
	 * Used when the file is first created and the header has to be added
	 */
	public <T> void addHeaderToFile(List<T> tableRows, String filePath) throws IOException {
		addHeaderToFile(tableRows, filePath, getEncoding());
	}

	/**
	 * Generate a file with content
	 */
	public File createFile(String baseFileName, String content) throws IOException {
		String filePath = tempFolderPath.toString() + File.separator + baseFileName;
		File file = new File(filePath);
		createNewFile(file);

		// Because the writer appends, content is added after anything an existing file already
		// holds.
		try (Writer writer = appendingWriter(filePath, getEncoding())) {
			writer.write(content);
		}

		return file;
	}

	private <T> void addHeaderToFile(List<T> tableRows, String filePath, Charset encoding) throws IOException {
		try (Writer writer = appendingWriter(filePath, encoding)) {
			StringBuilder csvHeaderContent = new StringBuilder();

			List<Field> classFields = CSVUtils.getClassFields(tableRows);
			csvHeaderContent.append(generateCSVFileHeader(classFields)).append(NEW_LINE);

			writer.write(csvHeaderContent.toString());
		}
	}

	private static Writer appendingWriter(String filePath, Charset encoding) throws IOException {
		return new OutputStreamWriter(Files.newOutputStream(Paths.get(filePath), StandardOpenOption.CREATE,
				StandardOpenOption.APPEND), encoding);
	}

	private String generateCSVFileHeader(Collection<Field> fields) {
		List<String> fieldNames = fields.stream()
				.map(Field::getName)
				.collect(Collectors.toList());
		// Field names are joined with the row delimiter, so fields id and name give id;name.
		// Unlike values, names are not quoted.
		return String.join(getRowDelimiter(), fieldNames);
	}

	// Each value is wrapped in quotes and inner quotes are doubled, so a"b becomes "a""b". A null
	// value becomes two quote characters.
	protected String convertValueForCSV(String value) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder
				.append(GenerateFilesService.STRING_WRAPPER)
				.append(value != null ? value.replace(String.valueOf(GenerateFilesService.STRING_WRAPPER),
						GenerateFilesService.DOUBLE_QUOTES) : GenerateFilesService.EMPTY_STRING)
				.append(GenerateFilesService.STRING_WRAPPER);

		return stringBuilder.toString();
	}

	protected String getRowDelimiter() {
		return SEMICOLON_DELIMITER;
	}

	protected String getValueForFieldValueNull() {
		return GenerateFilesService.EMPTY_STRING;
	}

	protected Charset getEncoding() {
		return ENCODING_UTF_8;
	}

	public void cleanupTempFolderOfFiles(Collection<String> fileNamesToClean) {
		File tempCsvDir = new File(tempFolderPath.toString());
		// listFiles returns null when the folder is missing or unreadable, and the method then
		// only warns.
		File[] csvFiles = tempCsvDir.listFiles();
		if (csvFiles == null) {
			logger.warn("Could not list files in temp folder: {}", tempFolderPath);
			return;
		}

		// Only direct entries of the folder whose names match exactly are deleted. A failed delete
		// is logged and the rest still run.
		Arrays.stream(csvFiles)
				.filter(csvFile -> fileNamesToClean.contains(csvFile.getName()))
				.forEach(this::deleteFile);
	}

	public void cleanupAllFilesInTempFolder() {
		File tempCsvDir = new File(tempFolderPath.toString());
		File[] files = tempCsvDir.listFiles();

		if (files == null) {
			logger.warn("Could not list files in temp folder: {}", tempFolderPath);
			return;
		}

		// Every entry of the folder is deleted, zips included. A failure, such as a non-empty
		// subfolder, is only logged.
		Arrays.stream(files).forEach(this::deleteFile);
	}

	private void deleteFile(File file) {
		try {
			Files.delete(file.toPath());
		} catch (IOException e) {
			logger.warn("Could not delete file: {}", file.getName(), e);
		}
	}

	// Any IOException while writing or opening the zip gives an empty result. A partly written
	// file at that path is not removed.
	public Optional<ZipFile> createZipFile(Iterable<File> csvFiles, String zipFileName) {
		String zipFilePath = tempFolderPath
				+ File.separator
				+ zipFileName;
		try {
			buildZipFile(csvFiles, zipFilePath);
			return Optional.of(new ZipFile(zipFilePath));
		} catch (IOException e) {
			logger.error("Could not create zipfile!", e);
			return Optional.empty();
		}
	}

	protected void buildZipFile(Iterable<File> csvFiles, String zipFilePath) throws IOException {
		// Output is buffered in chunks of 10,240,000 bytes. Closing the stream writes the zip's
		// central directory.
		try (ZipOutputStream zip = new ZipOutputStream(new BufferedOutputStream(
				Files.newOutputStream(Paths.get(zipFilePath)), 10240000))) {
			for (File csvFile : csvFiles) {
				logger.info("Copy csv file to zipfile: {}, size: {}", csvFile.getName(), csvFile.length());
				addFileToZip(csvFile, zip);
			}
		}
	}

	private static void addFileToZip(File csvFile, ZipOutputStream zip) throws IOException {
		try (InputStream in = Files.newInputStream(csvFile.toPath())) {
			// An entry is named by the file name alone, so two inputs with the same name make
			// putNextEntry throw ZipException.
			zip.putNextEntry(new ZipEntry(csvFile.getName()));
			// A new buffer of 10,240,000 bytes is allocated for each file.
			final int bufferSize = 10240000;
			// Transfer bytes from the file to the ZIP file
			byte[] buf = new byte[bufferSize];
			int len;
			while ((len = in.read(buf)) > 0) {
				zip.write(buf, 0, len);
			}
		}
	}

	// This closes the given ZipFile as a side effect, so it can't be read afterwards.
	public List<String> findZipFilesForCleanup(ZipFile zipFile) {
		if (zipFile == null) {
			return Collections.emptyList();
		}

		List<String> filesToDelete = getZipFileEntryNames(zipFile);

		String zipFileName = getZipFileSimpleName(zipFile);
		// For out.zip holding a.csv and b.csv, the result is [a.csv, b.csv, out.zip].
		filesToDelete.add(zipFileName);

		return filesToDelete;
	}

	private List<String> getZipFileEntryNames(ZipFile zipFile) {
		List<String> zipFileEntryNames = zipFile
				.stream()
				.map(ZipEntry::getName)
				.collect(Collectors.toList());

		try {
			zipFile.close();
		} catch (IOException e) {
			logger.error("Could not close zip file!", e);
		}
		return zipFileEntryNames;
	}

	private String getZipFileSimpleName(ZipFile zipFile) {
		// ZipFile.getName gives the path the zip was opened with, and only its last segment is
		// kept.
		return new File(zipFile.getName()).getName();
	}

}
