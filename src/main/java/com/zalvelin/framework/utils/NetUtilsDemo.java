/*
 * Manual run of NetUtils and ArrayUtils that prints to standard output: local addresses and host
 * names, a free port, MAC addresses, results for empty arrays, and several isLocalIp checks.
 */
package com.zalvelin.framework.utils;

import java.net.InetAddress;
import java.util.List;

public class NetUtilsDemo
{
    /**
     * <p>功能描述：main函数</p>
     * @param args 命令行参数
     */
    public static void main(String[] args)
    {
        List<InetAddress> addrs = NetUtils.getLocalInetAddresss();
        for(InetAddress addr : addrs)
        {
            System.out.println(addr.getHostAddress());
            System.out.println(addr.getHostName());
        }
        System.out.println(NetUtils.getLocalFreeTcpPort());
        System.out.println(NetUtils.getLocalMacAddresss());
        System.out.println(NetUtils.getMacAddressFromIP("192.168.0.100"));
        // An empty Integer[] selects isEmpty(T[]) and prints true; both toString calls print an
        // empty line.
        Integer[] integers = {};
        System.out.println(ArrayUtils.isEmpty(integers));
        String[] strings = {};
        System.out.println(ArrayUtils.toString(strings));
        System.out.println(ArrayUtils.toString(integers));
        System.out.println(NetUtils.isLocalIp("localhost"));
        System.out.println(NetUtils.isLocalIp("127.0.0.1"));
        System.out.println(NetUtils.isLocalIp("192.168.0.100"));
        System.out.println(NetUtils.isLocalIp("192.168.0.105"));
    }
}
