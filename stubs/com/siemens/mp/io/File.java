/*
 * Stand-in for the Siemens phone file API (com.siemens.mp.io.File), which no package registry
 * serves. It is a small replacement written from this project's calls, not the phone's own code:
 * each phone file is a real file in one folder on disk, by default ".siemens-mp-io" in the user's
 * home, or the folder named by the system property "siemens.mp.io.dir". Open files are kept by
 * descriptor; reads and writes go on from the descriptor's current position.
 */
package com.siemens.mp.io;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Hashtable;

public class File
	{
	private static final Hashtable<Integer, RandomAccessFile> otevrene = new Hashtable<Integer, RandomAccessFile>();
	private static int dalsi = 1;

	private static java.io.File soubor(String jmeno)
		{
		String slozka = System.getProperty("siemens.mp.io.dir", System.getProperty("user.home") + java.io.File.separator + ".siemens-mp-io");
		return new java.io.File(slozka, jmeno);
		}

	private static RandomAccessFile otevreny(int fd) throws IOException
		{
		RandomAccessFile raf = otevrene.get(fd);
		if (raf == null) throw new IOException("Neplatný deskriptor " + fd);
		return raf;
		}

	/** Returns 1 when the file exists, -1 when it does not. */
	public static int exists(String jmeno) throws IOException
		{
		return soubor(jmeno).isFile() ? 1 : -1;
		}

	public static int delete(String jmeno) throws IOException
		{
		if (!soubor(jmeno).delete()) throw new IOException("Nelze smazat " + jmeno);
		return 1;
		}

	/** Opens the file for reading and writing from its start, creating it when absent. */
	public synchronized int open(String jmeno) throws IOException
		{
		java.io.File f = soubor(jmeno);
		f.getParentFile().mkdirs();
		otevrene.put(dalsi, new RandomAccessFile(f, "rw"));
		return dalsi++;
		}

	public int length(int fd) throws IOException
		{
		return (int) otevreny(fd).length();
		}

	/** Returns the number of bytes read, or -1 at the end of the file. */
	public int read(int fd, byte[] buf, int offset, int pocet) throws IOException
		{
		return otevreny(fd).read(buf, offset, pocet);
		}

	public int write(int fd, byte[] buf, int offset, int pocet) throws IOException
		{
		otevreny(fd).write(buf, offset, pocet);
		return pocet;
		}

	public int close(int fd) throws IOException
		{
		otevreny(fd).close();
		otevrene.remove(fd);
		return 0;
		}
	}
