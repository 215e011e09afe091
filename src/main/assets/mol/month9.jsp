<h2>Tháng 9</h2>
