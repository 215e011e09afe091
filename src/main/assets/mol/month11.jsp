<h2>Tháng 11</h2>
