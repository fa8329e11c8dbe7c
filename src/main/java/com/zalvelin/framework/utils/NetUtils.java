/*
 * Local network helpers that list this host's non-loopback IPv4 addresses, probe for an unused TCP
 * port, read MAC addresses and check whether an address belongs to this host. getLocalInetAddresss
 * is the shared source: the free-port probe, getLocalIps and the non-Windows MAC lookup all start
 * from its list, and isLocalIp compares against getLocalIps. The Windows MAC lookup and the lookup
 * by remote IP run external commands and scan their text output. Most failures are swallowed, so
 * callers get empty lists, empty strings or partial results rather than exceptions.
 */
package com.zalvelin.framework.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * <p>功能描述：网络工具类</p>
 */

public class NetUtils
{
    /**
     * <p>功能描述：获取本机空闲端口</p>
     * <p>获取本机(非回环地址)的一个空闲端口号，端口号范围[1025~65535)</p>
     * @return 端口号
     * @see NetUtils#getLocalInetAddresss()
     */
    public static int getLocalFreeTcpPort() {
        int minValue = 1025;
        int maxValue = 65535;
        int port = -1;
        List<InetAddress> addresss = getLocalInetAddresss();
        if (addresss == null) {
            return 0;
        }
        Socket socket = null;
        boolean bFound = true;
        while (true) {
            // maxValue - minValue is 64510, so the cast gives 0..64509 and the port lies in
            // 1025..65534; 65535 is never drawn.
            port = (int) (Math.random() * (maxValue - minValue)) + minValue;
            bFound = true;
            // 能连接上说明端口已被占用
            for (InetAddress netAddress : addresss) {
                // A port counts as free only if connecting fails on every listed address; one
                // successful connect marks it used, and the outer loop draws another random port.
                // With an empty address list the first draw is returned unchecked.
                try {
                    socket = new Socket(netAddress, port);
                    bFound = false;
                } catch (Exception e) {
                } finally {
                    // The probe socket is closed at once, since it is opened only to test whether
                    // something is listening.
                    closeQuietly(socket);
                }
            }
            if (bFound) {
                break;
            }
        }
        return port;
    }
    /**
     * <p>功能描述：获取本机网络地址列表</p>
     * <p>返回IP地址</p>
     * @return 网络地址列表
     * @see InetAddress
     */
    public static List<InetAddress> getLocalInetAddresss()
    {
        Enumeration<NetworkInterface> netInterfaces = null;
        List<InetAddress> retList = new ArrayList<InetAddress>();
        try
        {
            netInterfaces = NetworkInterface.getNetworkInterfaces();
            InetAddress ip = null;
            NetworkInterface ni = null;
            while (netInterfaces.hasMoreElements())
            {
                ni = netInterfaces.nextElement();
                Enumeration<InetAddress> addressEnum = ni.getInetAddresses();
                while (addressEnum.hasMoreElements())
                {
                    ip = addressEnum.nextElement();
                    // 过滤环回地址和ipv6地址
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(":") == -1)
                    {
                        retList.add(ip);
                    }
                }
            }
        }
        catch (SocketException e)
        {
        }
        // A SocketException while listing interfaces is ignored; whatever was collected before it
        // is returned, and the list is never null.
        return retList;
    }

    /**
     * <p>功能描述：获取本机网络地址字符串列表</p>
     * <p>返回IP地址</p>
     * @return 网络地址列表
     * @see InetAddress
     */
    public static List<String> getLocalIps()
    {
        List<String> ips = new ArrayList<String>();
        List<InetAddress> inetAddresss = getLocalInetAddresss();
        if(CollectionUtils.isNotEmpty(inetAddresss))
        {
            for(InetAddress inetAddress : inetAddresss)
            {
                ips.add(inetAddress.getHostAddress());
            }
            return ips;
        }
        else {
            return ips;
        }
    }

    /**
     * <p>功能描述：获得MAC地址列表</p>
     * @return MAC地址列表
     */
    public static List<String> getLocalMacAddresss()
    {
        String address = "";
        String os = System.getProperty("os.name");
        List<String> retList = new ArrayList<String>();
        try
        {
            // Windows reads the output of ipconfig. Other systems read the hardware address of the
            // interface behind each non-loopback IPv4 address, in ipconfig's form.
            if (os != null && os.startsWith("Windows"))
            {
                BufferedReader br = null;
                try
                {
                    // windows下的命令，显示网络参数
                    String command = "cmd.exe /c ipconfig /all";
                    // exec(String) splits the command on whitespace, so cmd.exe receives /c,
                    // ipconfig and /all as separate arguments.
                    Process p = Runtime.getRuntime().exec(command);
                    br = new BufferedReader(new InputStreamReader(p
                            .getInputStream()));
                    String line;
                    while ((line = br.readLine()) != null)
                    {
                        // 查找Physical Address
                        if (line.indexOf("Physical Address") > 0)
                        {
                            // Takes the text two characters past the first colon, skipping the
                            // colon and the space after it; a line such as "Physical Address. . .
                            // : AA-BB" yields "AA-BB" after trim. Only lines with that literal
                            // label match.
                            int index = line.indexOf(":");
                            index += 2;
                            address = line.substring(index);
                            retList.add(address.trim());
                        }
                    }
                }
                catch (Exception e) {
                }
                finally
                {
                    IoUtils.closeQuietly(br);
                }
            }
            else
            {
                List<InetAddress> inetAddresss = getLocalInetAddresss();
                if (CollectionUtils.isNotEmpty(inetAddresss))
                {
                    for (InetAddress addr : inetAddresss)
                    {
                        try
                        {
                            StringBuilder mac = new StringBuilder();
                            // An interface without a hardware address throws here and is skipped.
                            for (byte b : NetworkInterface.getByInetAddress(addr).getHardwareAddress())
                            {
                                // Each byte becomes two upper-case hex digits joined by dashes:
                                // bytes 0x0A, 0x1B give "0A-1B". An interface with several IPv4
                                // addresses is listed once for each address.
                                mac.append(mac.length() > 0 ? "-" : "").append(String.format("%02X", b));
                            }
                            retList.add(mac.toString());
                        }
                        catch (Exception e)
                        {
                            continue;
                        }
                    }
                }
            }
        }
        catch (Exception e2)
        {
            System.out.println("获取机器mac地址失败:" + e2.getMessage());
        }
        return retList;
    }

    /**
     * <p>功能描述：根据IP地址获得MAC地址信息</p>
     * @param remotePcIP IP地址
     * @return MAC地址
     */
    public static String getMacAddressFromIP(String remotePcIP)
    {
        String macAddress = "";
        InputStreamReader ir = null;
        LineNumberReader input = null;
        try
        {
            // Arguments are passed as an array, so the IP reaches nbtstat as a single argument
            // with no shell parsing.
            Process pp = Runtime.getRuntime().exec(
                    new String[] {"nbtstat", "-A", remotePcIP});
            ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);
            String str = "";
            // Reads at most 99 lines and stops at the first line that mentions MAC Address; if
            // none does, the result stays the empty string.
            for (int i = 1; i < 100; i++)
            {
                str = input.readLine();
                if (str != null)
                {
                    if (str.indexOf("MAC Address") > 1)
                    {
                        // The value starts 14 characters after the label begins: 11 for "MAC
                        // Address" plus three characters of separator.
                        macAddress = str.substring(
                                str.indexOf("MAC Address") + 14, str.length());
                        break;
                    }
                }
            }
        }
        catch (Exception e)
        {
            System.out.println("获取机器mac地址失败:" + e.getMessage());
        }
        finally
        {
            IoUtils.closeQuietly(input);
            IoUtils.closeQuietly(ir);
        }
        return macAddress;
    }

    /**
     * <p>功能描述：判断是否为本地IP地址</p>
     * @param ip 需要判定的IP地址
     * @return 如果是本机地址true，否则false
     */
    public static boolean isLocalIp(String ip)
    {
        // 判断是否为loopback地址
        if("localhost".equalsIgnoreCase(ip) ||
                "127.0.0.1".equals(ip))
        {
            return true;
        }
        // 判断是否为本机某个网络接口地址
        return getLocalIps().contains(ip);
    }
    
    /**
     * 判断端口是否为有效数字
     */
    public static boolean isValidPort(int port)
    {
        // Accepts 1..65535: values of 65536 or more are rejected here, and 0 and negatives below.
        if (port > 65535)
        {
            return false;
        }
        if (port < 1)
        {
            return false;
        }
        return true;
    }
    /**
     * 关闭连接
     *
     * @param socket 需要关闭的连接
     * @throws IOException
     */
    public static void close(Socket socket) throws IOException {
        // A null socket is allowed and does nothing.
        if (socket != null) {
            socket.close();
        }
    }
    /**
     * 关闭连接
     *
     * @param socket 需要关闭的连接
     */
    public static void closeQuietly(Socket socket) {
        // Any exception from closing is discarded, so the port probe can close in its finally
        // block without a handler of its own.
        try {
            close(socket);
        } catch (Exception e) {
            // quiet
        }
    }
}
